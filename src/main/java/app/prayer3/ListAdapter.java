/*
 * Lists a month's holidays followed by its leave days as cards. Each card shows the day number on
 * a coloured badge, with the name and its info beside it. A null month shows an empty list, and
 * setMonth swaps the month and redraws every row.
 */
package app.prayer3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CenterLeftBinding;
import app.calendar3.DailyData;
import app.calendar3.Holiday;
import app.calendar3.MonthlyData;

import com.zenberio.kalender.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public MonthlyData month;
    @NotNull
    public final Context context;

    public ListAdapter(@NotNull Context context, MonthlyData month) {
        super();

        this.context = context;
        this.month = month;
    }

    @Override
    public int getItemCount() {
        if(month == null) {
            return 0;
        }

        // The count matches the combined list that bindItem builds, and both lists must be
        // non-null or this throws.
        return month.getHoliday().size() + month.getLeave().size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (month == null || month.getDaily() == null) return type;

        DailyData date = month.getDaily().get(position);
        return date != null ? date.getView() : type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int type) {
        // Every row uses the same card layout, so the view type is not used here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_list, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ListViewHolder listViewHolder = (ListViewHolder) viewHolder;
        if(month != null) {
            listViewHolder.bindItem(month, position);
        }
    }

    public final void setMonth(MonthlyData month) {
        this.month = month;
        notifyDataSetChanged();
    }

    public final class ListViewHolder extends RecyclerView.ViewHolder {

        public final CenterLeftBinding binding;

        public ListViewHolder(@NotNull View view) {
            super(view);

            this.binding = CenterLeftBinding.bind(view);
        }

        public final void bindItem(@NotNull MonthlyData monthly, int position) {
            ArrayList<Holiday> holiday = monthly.getHoliday();
            ArrayList<Holiday> leaves = monthly.getLeave();

            // The combined list is rebuilt on each bind, holidays first: with 3 holidays and 2
            // leaves, position 3 is the first leave and position 4 the second.
            ArrayList<Holiday> allData = new ArrayList();
            allData.addAll(holiday);
            allData.addAll(leaves);

            Holiday item = allData.get(position);
            Integer holidayMode = item.getHolidayMode();
            // Only mode 0 gets the red badge; a null mode or any other value falls back to grey.
            if (holidayMode == null || holidayMode != 0) {
                binding.tvwLeft.setBackgroundResource(R.drawable.background_grey);
            } else {
                binding.tvwLeft.setBackgroundResource(R.drawable.background_red);
            }

            binding.tvwLeft.setText(String.valueOf(item.getHolidayDay()));
            // Name and info are joined by a space, and a null part shows as the text "null".
            binding.tvwCenter.setText(item.getHolidayName() + " " + item.getHolidayInfo());
        }
    }
}
