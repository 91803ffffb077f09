/*
 * Shows a row of equal-weight buttons inside a card, built from text labels or icon names, with
 * one selected index highlighted by a ToggleSelector. setTextItems and setIconsItems store the
 * items, compute maxWidth from the widest label or the icon size plus padding, and rebuild the
 * container's children. onMeasure then caps the card's width at maxWidth, and onLayout hands the
 * measured child widths to the selector. A click reaches onItemClick through ItemClickHandler,
 * updates selectedIndex at once, and reports the index to onSelectedIndexChanged from the
 * selector's animation callback.
 */
package com.fenbeza.portal.view;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import app.bridge.DrawableIds;
import app.bridge.StringIds;
import app.bridge.StyleableIds;
import app.bridge.ViewIds;
import app.markup.MarkupParser;
import app.portal.builders.ColorResolver;
import app.util.DimensionKt;
import app.util.GeometryUtils;







import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewGroupKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Переключатели с выбором одного варианта.
 */
public class ToggleButtons extends CardView implements Iterable<View>, KMappedMarker {

    /**
     * Цвет для иконки и текста на кнопках.
     */
    private final int buttonColor;

    /**
     * Контейнер.
     */
    private final LinearLayout container;

    /**
     * Желаемая высота кнопок, по умолчанию 36*dm
     */
    private int desiredHeight;

    /**
     * Размер иконок
     */
    private int iconSize;

    /**
     * Текущий выбранный пункт
     */
    private int selectedIndex = -1;

    /**
     * Максимальная ширина.
     */
    private int maxWidth;

    /**
     * Радиус скругления углов
     */
    private int cornerRadius;

    /**
     * Горизонтальные отступы внутри кнопки
     */
    private int horizontalPadding;

    /**
     * Цвет текста на неактивных кнопках
     */
    private final int textColor;

    /**
     * Выделение текущего выбранного элемента
     */
    private final ToggleSelector selector;

    /**
     * Размер текста, если на одной строке
     */
    private int singleLineTextSize;

    /**
     * Размер текста, если на нескольких строках
     */
    private int multiLineTextSize;

    /**
     * Элементы кнопок: тексты или имена иконок
     */
    private List<String> items;

    /**
     * Datatype: (Int) -> Unit
     */
    private Function1 onSelectedIndexChanged;

    /**
     * Static bridge that lets ItemClickHandler reach the private onItemClick.
     */
    public static final void dispatchItemClick(ToggleButtons buttons, View view) {
        buttons.onItemClick(view);
    }

    private final void onItemClick(View button) {
        // The child's position is the item index, and a click on the already selected button does
        // nothing. index is final, so the notifier reports the clicked index even if another click
        // changes selectedIndex first.
        final int index = container.indexOfChild(button);
        if (selectedIndex != index) {
            selectedIndex = index;
            // Сообщает о новом индексе после анимации выделения
            final class SelectionNotifier extends Lambda implements Function0 {
                SelectionNotifier() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    notifySelectedIndexChanged();
                    return Unit.INSTANCE;
                }

                public final void notifySelectedIndexChanged() {
                    // The listener is read when the callback runs, so one set during the animation
                    // is used; a null listener is skipped.
                    Function1 onSelectedIndexChanged = ToggleButtons.this.getOnSelectedIndexChanged();
                    if (onSelectedIndexChanged != null) {
                        onSelectedIndexChanged.invoke(Integer.valueOf(index));
                    }
                }
            }
            selector.animateTo(index, new SelectionNotifier());
        }
    }

    /**
     * Cоздаёт кнопку текстовой метки
     */
    private final View createLabelButton(LinearLayout.LayoutParams layout, String item) {
        final TextView textView = newLabelView();
        textView.setLayoutParams(layout);
        // The Java literal "\\n" is a backslash followed by n. Items holding that two-character
        // sequence get up to two lines and multiLineTextSize, while the others stay on one line
        // with singleLineTextSize.
        if (StringsKt.contains(item, "\\n", false)) {
            textView.setMaxLines(2);
            GeometryUtils.setTextSizePx(textView, this.multiLineTextSize);
        } else {
            textView.setSingleLine();
            GeometryUtils.setTextSizePx(textView, this.singleLineTextSize);
        }
        textView.setText(MarkupParser.Companion.renderMarkup(item, null));
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        int i = this.horizontalPadding;
        // Text buttons get half the horizontal padding on each side, while icon buttons get the
        // full padding.
        textView.setPadding(i / 2, 0, i / 2, 0);
        // The two state sets are not enabled and enabled (android.R.attr.state_enabled is
        // 16842910), so disabled buttons use textColor and enabled ones use buttonColor.
        textView.setTextColor(new ColorStateList(new int[][]{new int[]{-16842910}, new int[]{16842910}}, new int[]{this.textColor, this.buttonColor}));
        return textView;
    }

    /**
     * Создаёт кнопку-иконку
     */
    private final View createIconView(LinearLayout.LayoutParams layout) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(layout);
        // 17 is Gravity.CENTER. The params object is already attached, so the change still
        // applies.
        layout.gravity = 17;
        // The leftover height is split to centre the icon vertically, with any odd pixel at the
        // bottom; height 37 and icon 18 give 9 above and 10 below.
        int padding = (layout.height - this.iconSize) / 2;
        int i = this.horizontalPadding;
        imageView.setPadding(i, padding, i, (layout.height - this.iconSize) - padding);
        imageView.setColorFilter(this.buttonColor);
        return imageView;
    }

    /**
     * Перестраивание кнопок
     */
    private final void rebuildButtons(boolean iconType) {
        // Old children are dropped so child positions match the new item indices used by
        // onItemClick and the selector.
        this.container.removeAllViews();
        this.selector.setDesiredHeight(this.desiredHeight);
        for (String myItem : this.items) {
            // Each button starts at an equal share of maxWidth, and weight 1 spreads any extra
            // width evenly. The loop body only runs for a non-empty list, so the division never
            // sees zero.
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(this.maxWidth / this.items.size(), this.desiredHeight);
            layout.weight = 1.0f;
            View view = iconType ? createIconView(layout) : createLabelButton(layout, myItem);
            view.setBackgroundResource(DrawableIds.toggle_button_background);
            // Each button gets its own handler bound to this view.
            GeometryUtils.setOnClick(view, new ItemClickHandler(this));
            this.container.addView(view);
        }
    }

    /**
     * Reads one width per item from the last measure pass, so it relies on rebuildButtons having
     * created a child for every item. With no items it returns an empty array.
     */
    private final int[] getAllButtonsWidth() {
        int[] iArr = new int[this.items.size()];
        int length = iArr.length;
        for (int i = 0; i < length; i++) {
            iArr[i] = this.container.getChildAt(i).getMeasuredWidth();
        }
        return iArr;
    }

    /**
     * Returns the widest measured line over all items in pixels, or 0 when there are no items.
     */
    private final float getMaxStringWidth() {
        TextView textView = new TextView(getContext());
        ArrayList arrayList = new ArrayList();
        for (String item : this.items) {
            if (StringsKt.contains(item, "\\n", false)) {
                // Items with the literal backslash-n are split into lines and trailing empty lines
                // are dropped, so Day\nNight\n written out this way measures Day and Night.
                String iX = StringsKt.replace(item, "\\n", "\n", false);
                List<String> parts = new Regex("\n").split(iX, 0);
                // Отбрасываем пустые строки в конце
                List list = CollectionsKt.emptyList();
                // Walks back from the end to the last non-empty part and keeps everything up to
                // it; if every part is empty, the item adds nothing.
                if (!parts.isEmpty()) {
                    ListIterator<String> listIterator = parts.listIterator(parts.size());
                    while (true) {
                        if (listIterator.hasPrevious()) {
                            if (listIterator.previous().length() != 0) {
                                list = CollectionsKt.take(parts, listIterator.nextIndex() + 1);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                arrayList.addAll(list);
            } else {
                arrayList.add(item);
            }
        }
        Iterator it = arrayList.iterator();
        float f = 0.0f;
        while (it.hasNext()) {
            textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            textView.setPadding(0, 0, 0, 0);
            textView.setText((String) it.next());
            // AT_MOST 1000 by 500 lets each line take its natural width but caps it at 1000
            // pixels.
            textView.measure(View.MeasureSpec.makeMeasureSpec(1000, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(500, Integer.MIN_VALUE));
            if (textView.getMeasuredWidth() > f) {
                f = textView.getMeasuredWidth();
            }
        }
        return f;
    }

    /**
     * Hook for subclasses to supply the label view. createLabelButton then sets its layout, size,
     * gravity, padding and colours regardless.
     */
    protected TextView newLabelView() {
        return new TextView(getContext());
    }

    protected final LinearLayout getContainer() {
        return this.container;
    }

    public final int getDesiredHeight() {
        return this.desiredHeight;
    }

    public final Function1 getOnSelectedIndexChanged() {
        return this.onSelectedIndexChanged;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    protected final ToggleSelector getSelector() {
        return this.selector;
    }

    @Override // java.lang.Iterable
    public Iterator<View> iterator() {
        // Iterates only the container's children, so the selector is not included.
        return ViewGroupKt.getChildren(this.container).iterator();
    }

    /**
     * Задаёт иконку кнопке-иконке с указанным индексом
     */
    public final void setIcon(int index, Drawable icon) {
        // Only icon buttons accept an icon. A text button, or an index with no child (getChildAt
        // gives null), fails the instanceof check and throws.
        View child = this.container.getChildAt(index);
        if (!(child instanceof ImageView)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        ((ImageView) child).setImageDrawable(icon);
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The widths come from the measure pass that precedes layout, so the selector sees current
        // button widths before the children are placed.
        this.selector.setAllSizes(getAllButtonsWidth());
        super.onLayout(changed, l, t, r, b);
    }

    @Override // androidx.cardview.widget.CardView, android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST takes the smaller of maxWidth and the limit, EXACTLY keeps the given size, and
        // UNSPECIFIED uses maxWidth. The card is then measured at exactly that width; for example,
        // maxWidth 300 under AT_MOST 250 gives 250.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        if (mode != Integer.MIN_VALUE) {
            if (mode != 1073741824) {
                size = this.maxWidth;
            }
        } else {
            size = Math.min(this.maxWidth, size);
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    /**
     * Stored only; the buttons pick it up at the next rebuild.
     */
    public final void setDesiredHeight(int i) {
        this.desiredHeight = i;
    }

    /**
     * Задаёт новые кнопки-иконки по списку имён иконок.
     */
    public final void setIconsItems(List<String> iconsNames) {
        this.items = iconsNames;
        // Each icon button is the icon plus padding on both sides. With the 18 dp and 16 dp
        // defaults, three icons need 3 * 50 = 150 dp.
        this.maxWidth = (this.iconSize + (this.horizontalPadding * 2)) * iconsNames.size();
        rebuildButtons(true);
    }

    public final void setOnSelectedIndexChanged(Function1 onSelectedIndexChanged) {
        this.onSelectedIndexChanged = onSelectedIndexChanged;
    }

    /**
     * Задаёт новый текущий элемент
     */
    public final void setSelection(int index) {
        // Moves the selector without calling onSelectedIndexChanged, unlike a click.
        this.selectedIndex = index;
        this.selector.setPosition(index);
    }

    /**
     * Задаёт новые кнопки из текстовых меток
     */
    public final void setTextItems(List<String> texts) {
        this.items = texts;
        // items must be set first because getMaxStringWidth reads them. The width is the widest
        // line plus both paddings, times the item count, truncated: widest 80.5, padding 32 and
        // three items give (int) 433.5 = 433.
        this.maxWidth = (int) ((getMaxStringWidth() + (this.horizontalPadding * 2)) * this.items.size());
        rebuildButtons(false);
    }

    public ToggleButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        ToggleButtons toggleButtons = this;
        ColorResolver colorResolver = ColorResolver.INSTANCE;
        this.buttonColor = colorResolver.resolve("colButton");
        this.textColor = colorResolver.resolveWithAlpha("colPrimText", 138);
        // Starts empty so measure and layout work before any items are set.
        this.items = CollectionsKt.emptyList();
        // The layout must be inflated into this view before the container and selector can be
        // found.
        LayoutInflater.from(context).inflate(StringIds.view_toggle_buttons, toggleButtons);
        View findViewById = findViewById(ViewIds.toggle_buttons_container);
        this.container = (LinearLayout) findViewById;
        View findViewById2 = findViewById(ViewIds.toggle_buttons_selector);
        this.selector = (ToggleSelector) findViewById2;
        // attrs can be null for views created in code. Each size then falls back to its dp
        // default: 14 and 12 for text, 16 for padding, 18 for the icon, 36 for height and 2 for
        // the radius.
        TypedArray typedArrayObtainStyledAttributes = attrs != null ? context.obtainStyledAttributes(attrs, StyleableIds.ToggleButtons) : null;
        Integer singleLineSize = typedArrayObtainStyledAttributes == null ? null : GeometryUtils.getDimensionPixelSizeOrNull(typedArrayObtainStyledAttributes, StyleableIds.ToggleButtons_singleLineTextSize);
        this.singleLineTextSize = singleLineSize == null ? DimensionKt.dpToPxInt(14) : singleLineSize.intValue();
        Integer numH = typedArrayObtainStyledAttributes == null ? null : GeometryUtils.getDimensionPixelSizeOrNull(typedArrayObtainStyledAttributes, StyleableIds.ToggleButtons_multiLineTextSize);
        int i = numH == null ? DimensionKt.dpToPxInt(12) : numH.intValue();
        this.multiLineTextSize = i;
        Integer paddingValue = typedArrayObtainStyledAttributes == null ? null : GeometryUtils.getDimensionPixelSizeOrNull(typedArrayObtainStyledAttributes, StyleableIds.ToggleButtons_horizontalPadding);
        this.horizontalPadding = paddingValue == null ? DimensionKt.dpToPxInt(16) : paddingValue.intValue();
        Integer iconSizeValue = typedArrayObtainStyledAttributes == null ? null : GeometryUtils.getDimensionPixelSizeOrNull(typedArrayObtainStyledAttributes, StyleableIds.ToggleButtons_iconSize);
        this.iconSize = iconSizeValue == null ? DimensionKt.dpToPxInt(18) : iconSizeValue.intValue();
        Integer heightValue = typedArrayObtainStyledAttributes == null ? null : GeometryUtils.getDimensionPixelSizeOrNull(typedArrayObtainStyledAttributes, StyleableIds.ToggleButtons_desiredHeight);
        this.desiredHeight = heightValue == null ? DimensionKt.dpToPxInt(36) : heightValue.intValue();
        Integer radiusValue = typedArrayObtainStyledAttributes == null ? null : GeometryUtils.getDimensionPixelSizeOrNull(typedArrayObtainStyledAttributes, StyleableIds.ToggleButtons_cornerRadius);
        this.cornerRadius = radiusValue == null ? DimensionKt.dpToPxInt(2) : radiusValue.intValue();
        // Recycled only after all attributes are read.
        if (typedArrayObtainStyledAttributes != null) {
            typedArrayObtainStyledAttributes.recycle();
        }
        setRadius(this.cornerRadius);
        // setPreventCornerOverlap(false) keeps content from being padded for the rounded corners,
        // and setUseCompatPadding(true) adds room for the card's shadow on all API levels.
        setPreventCornerOverlap(false);
        setUseCompatPadding(true);
        setCardBackgroundColor(ColorResolver.INSTANCE.resolve("colPrimCard"));
    }
}
