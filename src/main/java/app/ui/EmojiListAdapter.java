/*
 * Binds a list of strings, one per row inflated from the emoji row layout, into a RecyclerView and
 * reports a tapped row's text to a TextSelectionListener once one has been set. The list passed to
 * the constructor is used directly as the backing data, so getItemCount and binding always read
 * its current contents. A clipboard is created from the context at construction time. setListener
 * may be called at any point, and until then the null check ignores taps.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.stylist.textstyle.R;

import java.util.ArrayList;

import app.clipboard.Clipboard;
import app.clipboard.ClipboardHelper;

public class EmojiListAdapter extends RecyclerView.Adapter<EmojiListAdapter.EmojiViewHolder> {
    private Context context;
    private Clipboard clipboard;
    private TextSelectionListener listener;
    protected LayoutInflater inflater;
    /**
     * Not copied: this is the caller's own list, so the caller has to notify this adapter after
     * changing it.
     */
    private ArrayList<String> items;

    public static class EmojiViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public EmojiViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.text);
        }
    }

    public EmojiListAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        clipboard = ClipboardHelper.create(context);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final EmojiViewHolder emojiViewHolder, int position) {
        emojiViewHolder.text.setText(items.get(position));
        emojiViewHolder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clipboard.copy(((TextView) view).getText().toString());
                Toast.makeText(context, R.string.action_copy, Toast.LENGTH_SHORT).show();
            }
        });
        emojiViewHolder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so the reported text follows the row's current place in the list.
                    listener.onTextSelected(items.get(emojiViewHolder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent is passed only so the row's layout parameters resolve.
        return new EmojiViewHolder(inflater.inflate(R.layout.list_item_emoji, viewGroup, false));
    }

    public void setListener(TextSelectionListener textSelectionListener) {
        listener = textSelectionListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
