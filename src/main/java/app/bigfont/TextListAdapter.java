/*
 * Shows rendered big-font lines in a RecyclerView and keeps an optional empty-state view in step
 * with the list. Callers append with addItem or wipe with clear; both notify the RecyclerView and
 * refresh the empty view. Each row copies its text on tap or on its copy button, reports the use
 * to the listener and shows a toast. The share buttons and a long press hand the text to sharing
 * instead.
 */
package app.bigfont;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.banner.ShareHelper2;
import app.clipboard.Clipboard;
import app.clipboard.ClipboardHelper;
import app.ui.ResultListAdapter;

import com.stylist.textstyle.R;

import java.util.ArrayList;
import java.util.List;

public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.TextViewHolder> {
    private final List<String> items = new ArrayList<>();
    private Clipboard clipboard;
    private LayoutInflater inflater;
    private Context context;
    private View emptyView;
    private ResultListAdapter.ResultUsageListener listener;

    public TextListAdapter(Context context, View emptyView, ResultListAdapter.ResultUsageListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        clipboard = ClipboardHelper.create(context);
        this.emptyView = emptyView;
        // Runs while the list is still empty, so an empty view that is GONE is made visible.
        updateEmptyView();
        this.listener = listener;
    }

    private void updateEmptyView(){
        // An INVISIBLE empty view stays invisible when the list empties; only GONE is switched
        // back to VISIBLE.
        if(items.size() > 0) {
            if(emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            if(emptyView != null && emptyView.getVisibility() == View.GONE) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void clear() {
        items.clear();
        // A full refresh is needed because every row went at once.
        notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public void onBindViewHolder(final TextViewHolder holder, int position) {
        // Listeners are set again on every bind and read the holder's current text, so a recycled
        // row copies or shares what it now shows, not the item it was first bound to.
        holder.textView.setText(items.get(position));

        holder.textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, holder.textView.getText().toString());
                intent.setType("text/plain");

                context.startActivity(intent);

                // Returning true consumes the long press, so no click (copy) follows it.
                return true;
            }
        });

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap and the copy button do the same thing: report use, copy, then confirm with
                // a toast.
                listener.onResultUsed();
                clipboard.copy(holder.textView.getText().toString());
                Toast.makeText(context, R.string.message_copied, Toast.LENGTH_SHORT).show();
            }
        });

        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResultUsed();
                clipboard.copy(holder.textView.getText().toString());
                Toast.makeText(context, R.string.message_copied, Toast.LENGTH_SHORT).show();
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the copy paths report use to the listener; sharing does not.
                ShareHelper2.share(holder.textView.getText().toString(), context);
            }
        });

        holder.shareMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper2.shareAsMessage(holder.textView.getText().toString(), context);
            }
        });
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.list_item_big_font, viewGroup, false);

        return new TextViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(String string) {
        items.add(string);
        // Notifies only the appended position instead of refreshing every row.
        notifyItemInserted(items.size() - 1);
        updateEmptyView();
    }

    /**
     * Holds one row's views, looked up once per inflated row so binds need no findViewById.
     */
    static class TextViewHolder extends RecyclerView.ViewHolder {


        TextView textView;
        View copyButton;
        View shareButton;
        View shareMsgButton;

        TextViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
            copyButton = itemView.findViewById(R.id.img_copy);
            shareButton = itemView.findViewById(R.id.img_share);
            shareMsgButton = itemView.findViewById(R.id.img_share_msg);
        }
    }
}
