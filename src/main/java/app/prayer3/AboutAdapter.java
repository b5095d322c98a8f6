/*
 * Shows a list of WidgetContentData rows in a RecyclerView, choosing one of five row layouts for
 * each item from its type. getItemViewType maps the item to a view type, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder then binds that same layout's views and copies in
 * the item's label, plus its text for body, footer and two-column rows. Replacing the list with
 * updateItems redraws every row.
 */
package app.prayer3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BodyRowBinding;
import app.binding.FooterRowBinding;
import app.binding.HeaderBinding;
import app.binding.SubTitleBinding;
import app.binding.TwoTextBinding;
import app.calendar3.WidgetContentData;

import com.zenberio.kalender.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Lists label/text rows; the view type is WidgetContentData.getType(): 0 section header, 1 sub
 * title, 2 body row, 3 the row closing a section, 4 a two-column row (the holiday lists).
 */
public final class AboutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NotNull
    public final Context context;
    /**
     * May be null; getItemCount then reports 0, so the other list methods are not reached while
     * the adapter has no list.
     */
    public List<WidgetContentData> items;

    public AboutAdapter(@NotNull Context context, List<WidgetContentData> items) {
        this.context = context;
        this.items = items;
    }

    public final void updateItems(List<WidgetContentData> items) {
        this.items = items;
        // Redraws every row with no per-item diff, so the new list may differ in length and in row
        // types.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Integer type = items.get(position).getType();
        // A null type counts as 0, the header. Any other unknown number also falls to the header
        // layout and header binding below, so creation and binding always agree.
        return type == null ? 0 : type;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int type) {
        int layout;
        switch (type) {
            case 1: layout = R.layout.card_item_subtitle; break;
            case 2: layout = R.layout.card_item_body; break;
            case 3: layout = R.layout.card_item_footer; break;
            case 4: layout = R.layout.card_item_two_text; break;
            default: layout = R.layout.card_item_header; break;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // An anonymous holder is enough because each bind looks the views up again from itemView.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        WidgetContentData item = items.get(position);
        View view = holder.itemView;
        // Switches on the holder's view type rather than the item's, so the binding always matches
        // the layout that was inflated.
        switch (holder.getItemViewType()) {
            case 1:
                SubTitleBinding.bind(view).tvwSubTitle.setText(item.getLabel());
                break;
            case 2:
                BodyRowBinding body = BodyRowBinding.bind(view);
                body.labelBody.setText(item.getLabel());
                body.textBody.setText(item.getText());
                break;
            case 3:
                FooterRowBinding footer = FooterRowBinding.bind(view);
                footer.labelFooter.setText(item.getLabel());
                footer.textFooter.setText(item.getText());
                break;
            case 4:
                TwoTextBinding two = TwoTextBinding.bind(view);
                two.tvwLeft.setText(item.getLabel());
                two.tvwRight.setText(item.getText());
                break;
            default:
                HeaderBinding.bind(view).tvwHeaderTitle.setText(item.getLabel());
                break;
        }
    }
}
