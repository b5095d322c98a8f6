/*
 * Lists a month's days as rows of prayer times. Each row has a date label picked by the month's
 * type and a background picked from the day's colour name, and today's row is highlighted. Binding
 * today's row and calling findTodayPosition both store that row in selectedPosition. setMonth
 * replaces the data and redraws every row.
 */
package app.prayer3;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PrayerTimesBinding;
import app.calendar3.DailyData;
import app.calendar3.DateTypeColor;
import app.calendar3.DateTypeDate;
import app.calendar3.DateTypeText;
import app.calendar3.MonthlyData;
import app.calendar3.PrayerData;

import com.zenberio.kalender.R;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class PrayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public MonthlyData month;
    /**
     * Starts at 0 and is overwritten by findTodayPosition and by binding today's row; setMonth
     * does not reset it.
     */
    public int selectedPosition = 0;
    @NotNull
    public final Context context;

    public final Locale locale;
    public final SimpleDateFormat dateFormat;
    /**
     * Today as yyyy-MM-dd, fixed at construction and compared with each day's main date.
     */
    public final String today;

    public PrayerAdapter(@NotNull Context context, MonthlyData month) {
       super();

        this.context = context;
        this.month = month;

        locale = Locale.getDefault();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        today = dateFormat.format(new Date());
    }

    @Override
    public int getItemCount() {
        int size;
        if (month != null) {
            size = month.getDaily() != null ? month.getDaily().size() : 0;
        } else {
            size = 0;
        }

        return size;
    }

    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {

        // Every row uses the same layout, so viewType is not used.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_item_prayer, parent, false);

        return new PrayerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position) {

        PrayerViewHolder prayerViewHolder = (PrayerViewHolder) viewHolder;
        if(month != null) {
            prayerViewHolder.bindPrayer(month, position);
        }
    }

    public final void setMonth(MonthlyData month) {
        this.month = month;
        // selectedPosition is kept, so it can point at a row of the previous month until today is
        // bound or findTodayPosition runs.
        notifyDataSetChanged();
    }

    @NotNull
    public final Context getContext() {
        return context;
    }

    public final int findTodayPosition() {
        Integer size = null;
        ArrayList<DailyData> listData;
        if(month != null) {
            listData = month.getDaily();
        } else {
            listData = null;
        }

        // With no month or no daily list, size stays null and requireNonNull throws.
        size = listData != null ? listData.size() : null;
        Objects.requireNonNull(size);

        int n = size;
        // Stops at the first day whose main date equals today. With no match, the previous
        // selectedPosition is returned unchanged, which is 0 if none was ever set.
        for (int i = 0; i < n; i++) {
            // A day with a null date gives a null string, which never equals today.
            DateTypeDate daily = month.getDaily().get(i).getDate();
            String currentDate = daily != null ? daily.getMainDate() : null;
            if (Objects.equals(today, currentDate)) {
                selectedPosition = i;
                break;
            }
        }

        return selectedPosition;
    }

    public final class PrayerViewHolder extends RecyclerView.ViewHolder {

        public final PrayerTimesBinding binding;

        public PrayerViewHolder(View view) {
            super(view);

            this.binding = PrayerTimesBinding.bind(view);
        }

        public final void bindPrayer(@NotNull MonthlyData monthly, int position) {
            DailyData date = monthly.getDaily().get(position);
            DateTypeText day = date.getDay();
            DateTypeColor backColor = date.getColor();
            PrayerData prayer = date.getPrayer();

            int backColorId = 0;
            TypedValue tv = new TypedValue();
            getContext().getTheme()
                    .resolveAttribute(R.attr.colorOnSecondary, tv, true);

            if (backColor != null) {
                String colorName = backColor.getBackColor();

                if (colorName != null) {
                    // Only red, green and blue map to a drawable; other names leave backColorId at
                    // 0.
                    switch (colorName) {
                        case "red":
                            backColorId = R.drawable.background_red;
                            break;
                        case "green":
                            backColorId = R.drawable.background_green;
                            break;
                        case "blue":
                            backColorId = R.drawable.background_blue;
                            break;
                    }
                }
            }

            String currentDate, dateContent = "";
            DateTypeDate thisDate = date.getDate();
            currentDate = thisDate == null ? null : thisDate.getMainDate();

            if (Objects.equals(today, currentDate)) {
                // Today's row keeps a red background but turns any other into indigo, and it
                // records its position as selected.
                backColorId = backColorId == R.drawable.background_red ? backColorId : R.drawable.background_indigo;
                selectedPosition = position;
            }

            if (day != null) {
                // Unlike MonthAdapter, the chosen date text is shown as it is, with no digit
                // conversion; types outside 0 to 4 leave the label empty.
                switch (monthly.getType()) {
                    case 0: {
                        dateContent = String.valueOf(day.getMainDate());
                        break;
                    }
                    case 1: {
                        dateContent = String.valueOf(day.getLunarDate());
                        break;
                    }
                    case 2: {
                        dateContent = String.valueOf(day.getJieDate());
                        break;
                    }
                    case 3: {
                        dateContent = String.valueOf(day.getCycleDate());
                        break;
                    }
                    case 4: {
                        dateContent = String.valueOf(day.getSolarDate());
                        break;
                    }
                }
            }

            binding.tvwLeft.setText(dateContent);
            // Without prayer data, the times are left blank.
            if (prayer != null) {
                binding.labelShubuhTime.setText(prayer.getFajrRounded());
                binding.labelSyuruqTime.setText(prayer.getSunriseRounded());
                binding.labelDhuhaTime.setText(prayer.getDhuhaRounded());
                binding.labelDzuhurTime.setText(prayer.getDhuhrRounded());
                binding.labelAsharTime.setText(prayer.getAsrRounded());
                binding.labelMaghribTime.setText(prayer.getMaghribRounded());
                binding.labelIsyaTime.setText(prayer.getIshaRounded());
                binding.labelNisfuTime.setText(prayer.getMidnightRounded());
                binding.labelDuaPertigaTime.setText(prayer.getLastThirdRounded());
            } else {
                binding.labelShubuhTime.setText("");
                binding.labelSyuruqTime.setText("");
                binding.labelDhuhaTime.setText("");
                binding.labelDzuhurTime.setText("");
                binding.labelAsharTime.setText("");
                binding.labelMaghribTime.setText("");
                binding.labelIsyaTime.setText("");
                binding.labelNisfuTime.setText("");
                binding.labelDuaPertigaTime.setText("");
            }

            ViewGroup container = binding.container;
            // Zero falls back to transparent, so a recycled row loses a background left from an
            // earlier day.
            if (backColorId > 0) {
                container.setBackgroundResource(backColorId);
            } else {
                container.setBackgroundResource(android.R.color.transparent);
            }
        }
    }
}
