/*
 * Lays out a month as a grid of cells. View type 1 cells show a plain day label, and all others
 * show a date with numbers from several calendars in the centre and the corners. The month's type
 * picks which calendar fills which position. Colour names from the data pick the text colour, the
 * background and an orange circle, and the current date gets a blue background. Tapping a date
 * cell reports that day and the next one to the PairListener. setMonth replaces the data and
 * redraws everything.
 */
package app.prayer3;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CenterDateBinding;
import app.binding.DateCellBinding;
import app.calendar3.DailyData;
import app.calendar3.DateInfo;
import app.calendar3.DateTypeColor;
import app.calendar3.DateTypeDate;
import app.calendar3.DateTypeText;
import app.calendar3.InfoTypeData;
import app.calendar3.MonthlyData;
import app.prayer.PairListener;

import com.zenberio.kalender.R;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public MonthlyData month;
    public PairListener listener;
    @NotNull
    public final Context context;

    public final Locale locale;
    public final SimpleDateFormat dateFormat;
    /**
     * Today's date as yyyy-MM-dd, fixed when the adapter is built; date cells compare it with each
     * day's main date string.
     */
    public final String today;

    public MonthAdapter(@NotNull Context context, MonthlyData month, @NotNull PairListener listener) {
       super();

        this.context = context;
        this.month = month;
        this.listener = listener;

        locale = Locale.getDefault();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        today = dateFormat.format(new Date());
    }

    @Override
    public int getItemCount() {
        int size;
        if (month != null) {
            // A null month and a null daily list both give zero cells.
            size = month.getDaily() != null ? month.getDaily().size() : 0;
        } else {
            size = 0;
        }

        return size;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (month == null || month.getDaily() == null) return type;

        // Position indexes the daily list directly, so each entry decides its own cell type, and a
        // null entry falls back to type 0.
        DailyData date = month.getDaily().get(position);
        return date != null ? date.getView() : type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int typeView) {

        RecyclerView.ViewHolder viewHolder;

        // Type 1 gets the day-label layout and every other type gets the date layout;
        // onBindViewHolder applies the same test, so its casts match the holder created here.
        if(typeView == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_item_day, parent, false);
            viewHolder = new DayViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_item_date, parent, false);
            viewHolder = new DateViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // Recomputed from the data, so this branch agrees with the holder chosen in
        // onCreateViewHolder.
        final int type = getItemViewType(position);
        if (type == 1) {
            DayViewHolder dayViewHolder = (DayViewHolder) viewHolder;
            if(month != null) {
                dayViewHolder.bindDay(month, position);
            }
        } else {
            DateViewHolder dateViewHolder = (DateViewHolder) viewHolder;
            if(month != null) {
                dateViewHolder.bindDate(month, position);
            }
        }
    }

    /**
     * Any replacement, including null, redraws every cell, and a null month shows an empty grid.
     */
    public final void setMonth(MonthlyData month) {
        this.month = month;
        notifyDataSetChanged();
    }

    @NotNull
    public final Context getContext() {
        return context;
    }

    public final class DayViewHolder extends RecyclerView.ViewHolder {

        public final CenterDateBinding binding;

        public DayViewHolder(View view) {
            super(view);

            this.binding = CenterDateBinding.bind(view);
        }

        public final void bindDay(@NotNull MonthlyData monthly, int position) {
            DailyData date = monthly.getDaily().get(position);
            DateTypeColor backColor = date.getColor();
            DateTypeText day = date.getDay();

            TypedValue tv = new TypedValue();
            // With resolveRefs true, resourceId holds the colour resource behind the theme
            // attribute, so it can go through getColor like the fixed colours below.
            getContext().getTheme()
                    .resolveAttribute(R.attr.colorOnSecondary, tv, true);
            int color = tv.resourceId;
            if (backColor != null) {
                String colorName = backColor.getBackColor();
                if (colorName != null) {
                    // Names other than red, green and blue keep the theme colour.
                    switch (colorName) {
                        case "red":
                            color = R.color.red_900;
                            break;
                        case "green":
                            color = R.color.green_900;
                            break;
                        case "blue":
                            color = R.color.blue_800;
                            break;
                    }
                }
            }
            String dayDate = day == null ? null : day.getMainDate();
            // A day cell with no day text or no main date throws here instead of showing blank.
            Objects.requireNonNull(dayDate);
            binding.tvwCenter.setTextColor(getContext().getResources().getColor(color));
            binding.tvwCenter.setText(dayDate);
        }
    }

    public final class DateViewHolder extends RecyclerView.ViewHolder {

        public final DateCellBinding binding;

        public DateViewHolder(View view) {
            super(view);

            this.binding = DateCellBinding.bind(view);
        }

        public final void bindDate(@NotNull MonthlyData monthly, int position) {
            DailyData date = monthly.getDaily().get(position);
            DailyData next = null;

            // The last cell has no following day, so nextDate stays null there.
            if (position + 1 < monthly.getDaily().size()) {
                next = monthly.getDaily().get(position + 1);
            }
            final DailyData nextDate = next;

            DateTypeText day = date.getDay();
            DateTypeColor backColor = date.getColor();
            int backColorId, colorId;

            TypedValue tv = new TypedValue();
            getContext().getTheme()
                    .resolveAttribute(R.attr.colorOnSecondary, tv, true);
            colorId = tv.resourceId;
            backColorId = 0;

            // Hidden first, so a recycled cell shows the circle only when this day's back colour
            // is orange.
            binding.fraCircle.setVisibility(View.GONE);
            if (backColor != null) {
                String colorName = backColor.getBackColor();
                if (colorName != null) {
                    // Only grey sets a background here; red, green and blue change the text colour
                    // instead, and orange reveals the circle.
                    switch (colorName) {
                        case "grey":
                            backColorId = R.drawable.background_grey;
                            break;
                        case "red":
                            colorId = R.color.red_900;
                            break;
                        case "green":
                            colorId = R.color.green_900;
                            break;
                        case "blue":
                            colorId = R.color.blue_800;
                            break;
                        case "orange":
                            binding.fraCircle.setVisibility(View.VISIBLE);
                            break;
                    }
                }

                // Applied after the back colour, so a text colour name overrides one set above:
                // back "red" with text "blue" ends blue.
                colorName = backColor.getTextColor();
                if (colorName != null) {
                    switch (colorName) {
                        case "red":
                            colorId = R.color.red_900;
                            break;
                        case "green":
                            colorId = R.color.green_900;
                            break;
                        case "blue":
                            colorId = R.color.blue_800;
                            break;
                    }
                }
            }

            // Cells with no day text keep all four labels empty.
            String topLeft = "", bottomCenter = "", topRight = "", center = "";
            if (day != null) {
                DateInfo currentInfo;
                InfoTypeData dataInfo;

                // Types 0 to 2 take the bottom label from the jie info, and types 3 and 4 take it
                // from the solar info; any other type leaves all labels empty. String.valueOf
                // turns a missing value into the text "null".
                switch (monthly.getType()) {
                    case 0: {
                        center = String.valueOf(day.getMainDate());
                        topLeft = String.valueOf(day.getJieDate());
                        // The lunar date must be present and made only of decimal digits, or
                        // toArabicDigits throws.
                        topRight = toArabicDigits(String.valueOf(day.getLunarDate()));
                        currentInfo = date.getInfo();
                        dataInfo = currentInfo != null ? currentInfo.getJieInfo() : null;
                        bottomCenter = String.valueOf(dataInfo != null ? dataInfo.getPasaran() : null);
                        break;
                    }
                    case 1: {
                        center = toArabicDigits(String.valueOf(day.getLunarDate()));
                        topLeft = String.valueOf(day.getMainDate());
                        topRight = String.valueOf(day.getJieDate());
                        currentInfo = date.getInfo();
                        dataInfo = currentInfo != null ? currentInfo.getJieInfo() : null;
                        bottomCenter = String.valueOf(dataInfo != null ? dataInfo.getPasaran() : null);
                        break;
                    }
                    case 2: {
                        center = String.valueOf(day.getJieDate());
                        topLeft = String.valueOf(day.getMainDate());
                        topRight = toArabicDigits(String.valueOf(day.getLunarDate()));
                        currentInfo = date.getInfo();
                        dataInfo = currentInfo != null ? currentInfo.getJieInfo() : null;
                        bottomCenter = String.valueOf(dataInfo != null ? dataInfo.getPasaran() : null);
                        break;
                    }
                    case 3: {
                        // The cycle date must parse as an int, or formatShortCount throws.
                        center = formatShortCount(String.valueOf(day.getCycleDate()));
                        topLeft = String.valueOf(day.getMainDate());
                        topRight = String.valueOf(day.getSolarDate());
                        currentInfo = date.getInfo();
                        dataInfo = currentInfo != null ? currentInfo.getSolarInfo() : null;
                        bottomCenter = String.valueOf(dataInfo != null ? dataInfo.getPasaran() : null);
                        break;
                    }
                    case 4: {
                        center = String.valueOf(day.getSolarDate());
                        topLeft = String.valueOf(day.getMainDate());
                        topRight = formatShortCount(String.valueOf(day.getCycleDate()));
                        currentInfo = date.getInfo();
                        dataInfo = currentInfo != null ? currentInfo.getSolarInfo() : null;
                        bottomCenter = String.valueOf(dataInfo != null ? dataInfo.getPasaran() : null);
                        break;
                    }
                }
            }

            DateTypeDate currentDate = date.getDate();
            String monthDate = currentDate != null ? currentDate.getMainDate() : null;

            // Today's cell takes the blue background, whatever back colour name it had.
            if (Objects.equals(today, monthDate)) {
                backColorId = R.drawable.background_blue;
            }

            binding.tvwCenter.setText(center);
            binding.tvwTopLeft.setText(topLeft);
            binding.tvwTopRight.setText(topRight);
            binding.tvwBottomCenter.setText(bottomCenter);

            // All four labels share the single text colour chosen above.
            binding.tvwCenter.setTextColor(getContext().getResources().getColor(colorId));
            binding.tvwTopLeft.setTextColor(getContext().getResources().getColor(colorId));
            binding.tvwTopRight.setTextColor(getContext().getResources().getColor(colorId));
            binding.tvwBottomCenter.setTextColor(getContext().getResources().getColor(colorId));

            // The lambda keeps this bind's day and the one after it, so a recycled cell reports
            // whatever it was last bound to.
            binding.cvwDate.setOnClickListener(v -> {
                listener.onPairChanged(date, nextDate);
            });

            // Zero means no background was chosen, so a recycled cell's background is cleared.
            binding.container.setBackgroundResource(backColorId);
        }

        public final String toArabicDigits(String digits) {
            String[] symbol = new String[]{"٠", "١", "٢", "٣", "٤", "٥", "٦", "٧", "٨", "٩"};
            StringBuilder ret = new StringBuilder();
            // Maps each character to the symbol with the same index, so "12" becomes "١٢". A
            // non-digit character, such as a sign, makes Integer.parseInt throw.
            int n = digits.length();

            for (int i = 0; i < n; i++) {
                String digit = digits.substring(i, i + 1);
                int index = Integer.parseInt(digit);
                ret.append(symbol[index]);
            }

            return ret.toString();
        }

        public final String formatShortCount(String shortCount) {
            // Splits the count into a quotient and a remainder by 16, and picks the suffix "k"
            // when the quotient is non-zero. For example, 35 gives k 2 and s 3 and returns "5k",
            // while 5 gives "5s".
            int n = Integer.parseInt(shortCount);
            int k = n / 16;
            int s = n % 16;
            String order = "s";

            if (k != 0) {
                order = "k";
            }

            // k and s are added as numbers before the suffix is appended
            return k + s + order;
        }
    }

}
