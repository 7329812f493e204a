/*
 * Shows result strings in rows inflated from a caller-chosen layout, each numbered from 1, with
 * optional share and copy buttons. replaceItems loads a copy of new results into the adapter's own
 * list. ItemTouchCallback drives reordering: onItemSwapped shifts the dragged string through the
 * list and notifies the RecyclerView at once, and onItemMoved forwards the finished move to the
 * ItemMoveListener if one is set. A copy tap also reports to the ResultUsageListener so the caller
 * can count results used.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stylist.textstyle.R;
import com.stylist.textstyle.view.EqualWidthHeightTextView;

import java.util.ArrayList;
import java.util.Collections;

import app.banner.ShareHelper2;
import app.clipboard.ClipboardHelper;

public class ResultListAdapter extends RecyclerView.Adapter<ResultListAdapter.ResultViewHolder> implements ItemTouchHelperAdapter {
    private Context context;
    private ItemMoveListener moveListener;
    private LayoutInflater inflater;
    private int layoutRes;
    /**
     * Owned by the adapter; replaceItems copies into it, so later changes to a list handed in do
     * not reach the rows.
     */
    private ArrayList<String> items = new ArrayList<>();
    private ResultUsageListener usageListener;

    public interface ResultUsageListener {
        void onResultUsed();
    }

    static class ResultViewHolder extends RecyclerView.ViewHolder {
        View copyButton;
        TextView text;
        EqualWidthHeightTextView indexView;
        View shareButton;

        ResultViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.txt_result);
            copyButton = view.findViewById(R.id.btn_copy);
            shareButton = view.findViewById(R.id.btn_share);
            indexView = view.findViewById(R.id.tvIdx);
        }
    }

    public ResultListAdapter(Context context, int layoutRes, ResultUsageListener resultUsageListener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.layoutRes = layoutRes;
        usageListener = resultUsageListener;
    }

    public void replaceItems(ArrayList<String> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setMoveListener(ItemMoveListener itemMoveListener) {
        moveListener = itemMoveListener;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        if (moveListener != null) {
            moveListener.onItemMoveRequested(fromPosition, toPosition);
        }
    }

    @Override
    public void onItemSwapped(int fromPosition, int toPosition) {
        // Moves the item by a chain of adjacent swaps, which shifts the items in between by one.
        // For example, moving from 1 to 3 in [a, b, c, d] swaps 1 and 2 to give [a, c, b, d], then
        // 2 and 3 to give [a, c, d, b].
        int position = fromPosition;
        if (fromPosition < toPosition) {
            while (position < toPosition) {
                Collections.swap(items, position, position + 1);
                position++;
            }
        } else {
            while (position > toPosition) {
                Collections.swap(items, position, position - 1);
                position--;
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ResultViewHolder resultViewHolder, final int position) {
        final String text = items.get(position);
        resultViewHolder.text.setText(items.get(position));
        // The label is the bind-time position plus one, so the first row reads 1.
        resultViewHolder.indexView.setText(String.format("%d", position + 1));
        // findViewById returns null when the chosen layout lacks a button, so each listener is
        // attached only if its view exists.
        if (resultViewHolder.shareButton != null) {
            resultViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareHelper2.share(text, context);
                }
            });
        }
        if (resultViewHolder.copyButton != null) {
            resultViewHolder.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardHelper.create(context).copy(text);
                    if (usageListener != null) {
                        usageListener.onResultUsed();
                    }
                }
            });
        }
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ResultViewHolder(inflater.inflate(layoutRes, viewGroup, false));
    }
}
