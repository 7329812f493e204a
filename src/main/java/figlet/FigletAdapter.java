/*
 * Holds rendered ASCII-art blocks for a RecyclerView, one row per appended string, and toggles an
 * empty-state view as the list fills or clears. Each row shows its text in monospace with fixed
 * light-theme colours. Its share button hands the text to ShareHelper2, and its save button copies
 * it to the clipboard and shows a toast; both first call the usage listener. Lines enter only
 * through addLine and leave only through clear.
 */
package figlet;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.stylist.textstyle.R;

import app.banner.ShareHelper2;
import app.ui.ResultListAdapter;
import app.clipboard.Clipboard;
import app.clipboard.ClipboardHelper;

import java.util.ArrayList;

class FigletAdapter extends RecyclerView.Adapter<FigletAdapter.FigletViewHolder> {

    public interface AdapterListener {
    }

    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list; each index matches the adapter position of its row.
     */
    private final ArrayList<String> lines = new ArrayList<String>();
    private int textColor, backgroundColor;
    private ResultListAdapter.ResultUsageListener listener;
    private Clipboard clipboard;
    private View emptyView;

    FigletAdapter(Context context, View emptyView, ResultListAdapter.ResultUsageListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        clipboard = ClipboardHelper.create(context);
        this.emptyView = emptyView;
        updateEmptyView();
        // Both colours are read once here and applied to every bound row.
        textColor = context.getResources().getColor(android.R.color.primary_text_light);
        backgroundColor = context.getResources().getColor(android.R.color.background_light);
        this.listener = listener;
    }

    private void updateEmptyView() {
        // Hides the empty view once any line exists. It is shown again only when it is currently
        // GONE, so another state such as INVISIBLE is left as it is.
        if (lines.size() > 0 && emptyView != null) {
            emptyView.setVisibility(View.GONE);
        } else if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(AdapterListener listener) {

    }

    public void clear() {
        this.lines.clear();
        // Full refresh, since every row is removed at once.
        notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public int getItemCount() {
        return this.lines.size();
    }

    @Override
    public void onBindViewHolder(final FigletViewHolder holder, int position) {
        // Monospace keeps the columns of each glyph row aligned.
        holder.text.setTypeface(Typeface.MONOSPACE);
        holder.text.setText(lines.get(position));
        holder.text.setTextColor(textColor);
        holder.text.setBackgroundColor(backgroundColor);

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called with no null check, so the adapter must be given a
                // non-null one.
                listener.onResultUsed();
                // Reads the text back from the view, which holds the line bound at this position.
                ShareHelper2.share(holder.text.getText().toString(), context);
            }
        });

        holder.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResultUsed();
                clipboard.copy(holder.text.getText().toString());
                Toast.makeText(context, R.string.message_copied, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public FigletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_figlet, parent, false);
        return new FigletViewHolder(view);
    }

    public void addLine(String line) {
        lines.add(line);
        // Only the new last position is announced, so existing rows are not rebound.
        notifyItemInserted(lines.size() - 1);
        updateEmptyView();
    }

    public static class FigletViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        View shareButton;
        View saveButton;

        public FigletViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.content);
            shareButton = itemView.findViewById(R.id.img_share);
            saveButton = itemView.findViewById(R.id.img_save);
        }
    }

}
