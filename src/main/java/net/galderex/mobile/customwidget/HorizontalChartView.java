package net.galderex.mobile.customwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.galderex.mobile.StyleableAttrs;
import net.galderex.mobile.cluster.FontManager;
import net.galderex.mobile.popup.AppUtils;
import net.galderex.wowpa.R;

/**
 * View для горизонтальной диаграммы
 */
@SuppressLint("NewApi")
public class HorizontalChartView extends View {

    // /////////////////////////////////////
    // State
    // /////////////////////////////////////

    // параметры диаграммы
    private int chartWidth; // ширина диаграммы
    private int textPadding; // отступ текста от края элемента
    private int valuePadding; // отступ значения от правого края элемента
    private int iconSpacing; // расстояние между иконкой и текстом
    private int itemSpacing; // расстояние между элементами

    // цвета
    private int backgroundColor; // цвет background
    private int itemBackgroundColor; // цвет основы элемента
    private int titleLabelColor; // цвет заголовка
    private int itemLabelColor; // цвет текста в элементе
    private int zeroValueColor; // цвет 0
    private int positiveValueColor; // цвет + значений
    private int titleValueColor; // цвет числа в заголовке диаграммы
    private int leftLabelColor; // цвет перво лейбла
    private int rightLabelColor; // цвет второго лейбла
    private int defaultColor; // цвет по-умолчанию

    private int chartLeft; // отступ слева

    // параметры анимации
    volatile int animationProgress; // ход анимации

    long animationStartTime; // время начала анимации
    volatile int peakProgress;
    volatile long lastFrameTime;

    private int textOffset; // смещение текста в элементе
    private Rect iconBounds = new Rect();
    private Rect iconDrawRect = new Rect();
    private RectF barRect = new RectF();

    private Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // paint для
                                                                 // заголовков
    private Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG); // paint для
                                                                 // значений

    private Bitmap cachedBarBitmap;
    private Rect bitmapSrcRect = new Rect();

    private int totalValue; // общее значение диаграммы

    private List<ChartEntry> items; // элементы диаграммы
    private List<ChartItem> comparisonItems; // элементы диаграммы для демодов с
                                             // двумя значениями

    private List<ChartEntry> previousItems; // предыдущие элементы диаграммы

    private Integer deltaTotal; // дельта с предыдущими элементами

    private String titleLabel; // заголовок диаграммы

    private final Bitmap indicatorIcon; // иконка в числе
    private ChartMode displayMode; // режим диаграммы
    private int gap; // дополнительный отступ значения от правого края

    private int leftTotal; // первое значение для сравнения демоба
    private int rightTotal; // второе значение для сравнения демоба

    // если TRUE - вместо дельты отображается точка
    private boolean usePlaceholder = false;
    private String overrideText; // строка дельты

    private Integer labelBaseline; // y-coord отображения лейбла
    private Integer valueBaseline; // y-coord отображения value

    private Integer itemHeight; // высота элемента
    private Integer maxValueWidth; // максимальная ширина значения в диаграммах
                                   // Single
    Handler handler = new Handler();
    Runnable animationRunnable = new AnimationRunnable(this);

    public HorizontalChartView(Context context) {
        this(context, null);
    }

    public HorizontalChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // считываем кастомные атрибуты
        TypedArray customAttrs = context.obtainStyledAttributes(attrs,
                StyleableAttrs.HorizontalChartView);
        // Attribute index 1 is required; the -1 default is used as a "not set" marker and makes
        // the constructor throw.
        itemHeight = (int) customAttrs.getDimension(1, -1);

        if (itemHeight == -1) {
            throw new RuntimeException("Item height is not defined");
        }

        // определяем режим диаграммы
        switch (customAttrs.getInt(0, 0)) {
        case 0:
            displayMode = ChartMode.SINGLE;
            break;
        case 1:
            displayMode = ChartMode.COMPARISON;
            break;
        }

        // -1 means "not set in XML"; onMeasure replaces it with 10% of itemHeight.
        itemSpacing = (int) customAttrs.getDimension(2, -1);
        backgroundColor = customAttrs.getColor(3, getContext().getResources()
                .getColor(android.R.color.darker_gray));
        itemBackgroundColor = customAttrs.getColor(4, getContext()
                .getResources().getColor(android.R.color.black));
        itemLabelColor = customAttrs.getColor(5,
                getContext().getResources().getColor(R.color.default_color_11));
        titleLabelColor = customAttrs.getColor(6,
                getContext().getResources().getColor(R.color.default_color_11));
        zeroValueColor = customAttrs.getColor(7,
                getContext().getResources().getColor(R.color.default_color_11));
        positiveValueColor = customAttrs.getColor(8,
                getContext().getResources().getColor(R.color.default_color_11));
        defaultColor = getContext().getResources().getColor(
                R.color.default_color_11);

        // иконка в числе
        int resId = customAttrs.getResourceId(9, 0);
        // A null indicatorIcon turns off the arrow in drawValue and makes iconSpacing 0.
        indicatorIcon = (resId != 0) ? BitmapFactory.decodeResource(
                getResources(), resId) : null;

        titleValueColor = defaultColor;
        customAttrs.recycle();

        labelPaint.setTypeface(FontManager.getInstance(getContext())
                .getTypeface(Typeface.BOLD));
        valuePaint.setTypeface(FontManager.getInstance(getContext())
                .getTypeface(Typeface.BOLD));
    }

    /**
     * Обновление хода анимации по прошедшему времени.
     * 
     * @return TRUE, если ход анимации увеличился.
     */
    boolean updateAnimationProgress() {
        lastFrameTime = System.currentTimeMillis();
        // Progress runs from 0 to 80, one step per 6 ms, so it reaches 80 at 480 ms after
        // animationStartTime. Before the start time the result is negative and is not reported as
        // a change.
        animationProgress = (int) (lastFrameTime - animationStartTime) / 6;
        animationProgress = Math.min(animationProgress, 80);
        boolean changed;
        // peakProgress only grows, so repeated frames at the same progress do not trigger an
        // invalidate.
        if (animationProgress > peakProgress) {
            peakProgress = animationProgress;
            changed = true;
        } else {
            changed = false;
        }
        return changed;
    }

    /**
     * Остановка анимации
     */
    public final void stopAnimation() {
        handler.removeCallbacks(animationRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // вычисляем y-coord отображения лейбла и value в элементе
        if (labelBaseline == null || valueBaseline == null) {
            // This centres the text vertically in the row; ascent is negative, so (descent +
            // ascent) / 2 is the offset of the text's centre from the baseline. It is computed on
            // the first draw, after onMeasure has set the text size, and is kept afterwards.
            labelBaseline = (int) (itemHeight / 2 - (labelPaint.descent() + labelPaint
                    .ascent()) / 2);
            valueBaseline = (int) (itemHeight / 2 - (valuePaint.descent() + valuePaint
                    .ascent()) / 2);
        }

        if (displayMode == null) {
            throw new RuntimeException("Mode is not defined");
        }

        // если диаграмма в режиме Single
        if (displayMode == ChartMode.SINGLE) {
            // Заголовок диаграммы
            labelPaint.setColor(backgroundColor);
            barRect.set(chartLeft, 0, chartLeft + chartWidth, itemHeight);
            canvas.drawRect(barRect, labelPaint);
            // textOffset is shared. The title uses textPadding alone; item labels with an icon are
            // shifted by textPadding plus the icon's right edge.
            textOffset = textPadding;
            drawLabel(canvas, titleLabel, titleLabelColor,
                    chartLeft + textOffset, 0);
            textOffset = textPadding + iconBounds.right;
            // общее значение (общая дельта диаграммы)
            drawValue(
                    canvas,
                    deltaTotal,
                    chartLeft + chartWidth,
                    0);

            // выисляем рекомендуемую длину для value
            maxValueWidth = (int) getMaxValueStringLength() + iconSpacing;

            drawEndValue(canvas, totalValue, titleValueColor, chartLeft
                    + chartWidth - maxValueWidth - valuePadding - gap, 0);

            // itemWidth works out to value / total * chartWidth. For example, value 25, total 100
            // and chartWidth 400 give 100 px.
            double scaleValue = chartWidth / 100.0;

            // остальные элементы
            int itemY = itemHeight + itemSpacing;
            if (items != null) {
                for (ChartEntry i : items) {
                    int itemWidth = (int) (i.value / (double) totalValue * 100 * scaleValue);
                    barRect.set(chartLeft, itemY, chartLeft + chartWidth, itemY
                            + itemHeight);
                    // закраска background элемента
                    labelPaint.setColor(itemBackgroundColor);
                    canvas.drawRect(barRect, labelPaint);

                    // закраска размера элемента
                    itemWidth = (int) (itemWidth * animationProgress / 80.0);
                    barRect.set(chartLeft, itemY, chartLeft + itemWidth, itemY
                            + itemHeight);
                    labelPaint.setColor(i.barColor);
                    canvas.drawRect(barRect, labelPaint);

                    // иконка
                    if (i.icon != null) {
                        drawIcon(canvas, i.icon, chartLeft + textPadding, itemY);
                    }
                    // название элемента
                    drawLabel(canvas, i.name, itemLabelColor, chartLeft
                            + textPadding + (i.icon != null ? textOffset : 0),
                            itemY);
                    // Дельта в диаграмме
                    drawValue(canvas, i.extraValue, chartLeft + chartWidth, itemY);
                    // значение в диаграмме
                    drawEndValue(canvas, i.value, i.valueColor != null ? i.valueColor:defaultColor, chartLeft
                            + chartWidth - maxValueWidth - valuePadding - gap, itemY);

                    itemY += itemHeight + itemSpacing;
                }
            }
        } else {
            // Заголовок диаграммы
            labelPaint.setColor(backgroundColor);
            barRect.set(chartLeft, 0, chartLeft + chartWidth, itemHeight);
            canvas.drawRect(barRect, labelPaint);

            // вычисляем отступ слева для заголовка
            if (titleLabel != null) {
                double labelWidth = labelPaint.measureText(titleLabel);
                labelPaint.setColor(titleLabelColor);
                canvas.drawText(titleLabel,
                        chartLeft + (int) ((chartWidth - labelWidth) / 2), 0
                                + labelBaseline, labelPaint);
            }

            // заголовок диаграммы для демоба
            drawStartValue(canvas, leftTotal, leftLabelColor, chartLeft,
                    0);

            drawEndValue(canvas, rightTotal, rightLabelColor, chartLeft
                    + chartWidth, 0);

            // элементы диаграммы для демоба
            int itemY = itemHeight + itemSpacing;
            if (comparisonItems != null) {
                for (ChartItem i : comparisonItems) {
                   
                    labelPaint.setColor(i.backgroundColor);
                    barRect.set(chartLeft, itemY, chartLeft + chartWidth, itemY
                            + itemHeight);
                    canvas.drawRect(barRect, labelPaint);
                    // ratio 0.5 keeps the bar at the middle, and ratios above or below it move the
                    // bar's end right or left. When both values are 0 the bar stays at the middle.
                    // For example, chartLeft 0, chartWidth 400, ratio 0.75 and progress 80 give
                    // 200 + 0.25 * 400 = 300 px.
                    double scale = (i.leftValue == 0 && i.rightValue == 0) ? 0 : ((i.ratio - 0.5) * (animationProgress / 80.0));
                    int middleLineOffset = (chartLeft + chartWidth) / 2;
                    int comparisonWidth = (int) (middleLineOffset + scale
                            * (chartLeft + chartWidth));
 
                    // The bitmap is created once, using the barColor of the first item drawn and
                    // the chartWidth at that moment. All later items and frames reuse it.
                    if (cachedBarBitmap == null) {
                        RectF rect = new RectF(chartLeft, 0, chartLeft + chartWidth, itemHeight);
                        Bitmap b = Bitmap.createBitmap(chartWidth, itemHeight, Bitmap.Config.ARGB_4444);
                        Canvas c = new Canvas(b);
                        labelPaint.setColor(i.barColor);
                        c.drawRect(rect, labelPaint);
                        cachedBarBitmap = b;
                    }
                
                    barRect.set(chartLeft, itemY, chartLeft + comparisonWidth, itemY
                            + itemHeight);
                    // Cropping the source to the same width as the destination draws the bitmap
                    // without stretching it.
                    bitmapSrcRect.set(0, 0, comparisonWidth, itemHeight);
                    canvas.drawBitmap(cachedBarBitmap, bitmapSrcRect, barRect, labelPaint);
                    barRect.set(chartLeft, itemY, chartLeft + chartWidth, itemY
                            + itemHeight);

                    // значение первого значения для сравнения для демоба
                    drawStartValue(canvas, i.leftValue,
                            i.leftColor, chartLeft, itemY);
                    // иконка для демоба

                    drawIcon(canvas, i.icon, chartLeft
                            + chartWidth / 2, itemY);
                    // значение второго значения для сравнения для демоба
                    drawEndValue(canvas, i.rightValue, i.rightColor,
                            chartLeft + chartWidth, itemY);

                    itemY += itemHeight + itemSpacing;
                }
            }
        }
    }

    /**
     * Вычисление максимальной длины числа. Удобно когда выравнивание по правому
     * краю.
     * 
     * @return максимальная длина числа.
     */
    private float getMaxValueStringLength() {
        float length = 0;

        // This uses the same paint and the same text substitution as drawValue, so the measured
        // width matches the drawn delta.
        float deltaLength = labelPaint.measureText(resolveText(formatValue(deltaTotal)));

        length = deltaLength;

        if (items != null) {
            for (ChartEntry i : items) {
                float tmpLength = labelPaint.measureText(resolveText(formatValue(i.extraValue)));
                length = (length < tmpLength ? tmpLength : length);
            }
        }
        return length;
    }

    /**
     * Получение строкового значения дельты.
     * 
     * @param delta
     *            значение дельты.
     * @return строковое значение дельты.
     */
    private String resolveText(String delta) {
        // The placeholder takes priority over overrideText, and overrideText over the formatted
        // delta.
        if (usePlaceholder) {
            return ".";
        }
        return (overrideText != null) ? (overrideText) : (delta);
    }

    /**
     * Преобразование значения в строку.
     * 
     * @param value
     *            числовое значение.
     * @return строковое значение число.
     */
    private static String formatValue(Integer value) {
        // метод локализации числа
        if (value == null) {
            // null gives an empty string, 0 gives "-", and any other value is formatted for the
            // default locale.
            return "";
        }
        NumberFormat numberFormat = NumberFormat.getInstance();
        return value != 0 ? (numberFormat.format(value)) : ("-");
    }

    /**
     * Отрисовка иконки.
     * 
     * @param canvas
     *            Canvas.
     * @param bmp
     *            Иконка.
     * @param x
     *            Координата x.
     * @param y
     *            Координата y.
     */
    private void drawIcon(Canvas canvas, Bitmap bmp, int x, int y) {
        // iconBounds is relative to the row's top-left corner; it is shifted here to the given
        // position.
        iconDrawRect.set(iconBounds);
        iconDrawRect.top += y;
        iconDrawRect.bottom += y;
        iconDrawRect.left += x;
        iconDrawRect.right += x;
        canvas.drawBitmap(bmp, null, iconDrawRect, labelPaint);
    }

    /**
     * Отрисовка лейбла.
     * 
     * @param canvas
     *            Canvas.
     * @param text
     *            Лейбл.
     * @param color
     *            Цвет лейбла.
     * @param x
     *            Координата x.
     * @param top
     *            Верхняя отступ.
     */
    private void drawLabel(Canvas canvas, String text, int color, int x, int top) {
        if (text != null) {
            labelPaint.setColor(color);
            canvas.drawText(text, x, labelBaseline + top, labelPaint);
        }
    }

    /**
     * Отрисовка значения.
     * 
     * @param canvas
     *            Canvas.
     * @param value
     *            Значение.
     * @param x
     *            Координата правого края.
     * @param top
     *            Верхний отступ.
     */
    private void drawValue(Canvas canvas, Integer value, int x, int top) {
        String text = null;
        // Nothing is drawn when there is no override, no placeholder and no value.
        if (overrideText != null || usePlaceholder || value != null) {
            if (overrideText != null) { // вывод строки дельты по значению
                                        // overrideText
                valuePaint.setColor(zeroValueColor);
                text = overrideText;
            } else if (usePlaceholder) {
                valuePaint.setColor(zeroValueColor);
                text = ".";
            } else if (value != null) {
                valuePaint.setColor(value == 0 ? zeroValueColor
                        : positiveValueColor);
                text = formatValue(value);

                // The arrow is drawn only for non-zero numbers, to the left of the text.
                if (indicatorIcon != null && !text.equals("-")) {
                    int textWidth = (int) labelPaint.measureText(text);

                    // координата x
                    int iconX = x - textWidth - textPadding / 2 - iconSpacing;
                    // координата y
                    int iconY = top + valueBaseline / 3;

                    // рисуем изображение стрелки
                    canvas.drawBitmap(indicatorIcon, iconX, iconY, valuePaint);
                }
            }

            // координата x
            int textX = x - (int) labelPaint.measureText(text) - textPadding;
            // рисуем текст
            canvas.drawText(text, textX, top + valueBaseline, valuePaint);
        }
    }

    /**
     * Вывод первого значения для сравнения для демоба.
     * 
     * @param canvas
     *            Canvas
     * @param value
     *            Значение.
     * @param color
     *            Цвет значения.
     * @param x
     *            Координата левого конца диаграммы.
     * @param top
     *            Верхний отступ.
     */
    private void drawStartValue(final Canvas canvas, final Integer value,
            final int color, final int x, final int top) {
        // если значение != null
        if (value != null) {
            labelPaint.setColor(color);
            // локализация числа
            NumberFormat numberFormat = NumberFormat.getInstance();
            // строковое значение числа
            String text = numberFormat.format(value.intValue());
            canvas.drawText(text, x + textPadding, top + labelBaseline,
                    labelPaint);
        }
    }

    /**
     * Вывод второго значения для сравнения для демоба.
     * 
     * @param canvas
     *            Canvas
     * @param value
     *            Значение.
     * @param color
     *            Цвет значения.
     * @param x
     *            Координата правого конца диаграммы.
     * @param top
     *            Верхний отступ.
     */
    private void drawEndValue(final Canvas canvas, final Integer value,
            final int color, final int x, final int top) {
        // если значение != null
        if (value != null) {
            labelPaint.setColor(color);
            // локализация числа
            NumberFormat numberFormat = NumberFormat.getInstance();
            // строковое значение числа
            String text = numberFormat.format(value.intValue());
            canvas.drawText(text,
                    x - (int) labelPaint.measureText(text) - textPadding, top
                            + labelBaseline, labelPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // если расстояние между элементами не задается в XML
        if (this.itemSpacing == -1) {
            // The fallback must run before the height below is computed.
            this.itemSpacing = (int) (itemHeight * 0.1);
        }

        // задание размеров view и параметров диаграммы
        if ((displayMode == ChartMode.SINGLE && items != null)
                || (displayMode == ChartMode.COMPARISON && comparisonItems != null)) {
            int width = getMeasuredWidth();
            int itemsCount = (displayMode == ChartMode.SINGLE) ? items.size()
                    : comparisonItems.size();
            // The height is the title row plus one row per item, plus one spacing per item. For
            // example, itemHeight 40, 3 items and spacing 4 give 160 + 12 = 172.
            int height = itemHeight * (itemsCount + 1);

            setMeasuredDimension(width, height + (itemsCount * itemSpacing));
        }

        // Layout values are derived from the measured width. For example, width 400 gives gap 6
        // and textPadding 8, and itemHeight 40 gives text size 20.
        chartWidth = getMeasuredWidth();
        chartLeft = 0;

        // дополняем параметры диаграммы
        gap = (int) (chartWidth * 0.015);
        textPadding = (int) (chartWidth * 0.02);
        int textSize = (int) (itemHeight * 0.5);
        labelPaint.setTextSize(textSize);
        valuePaint.setTextSize(textSize);
    }

    /**
     * Задает режим диаграммы.
     * 
     * @param mode Тип диаграммы.
     */
    public void setDisplayMode(ChartMode mode) {
        this.displayMode = mode;
    }

    /**
     * Задает предыдущие элементы диаграммы.
     * 
     * @param data
     *            Предыдущие элементы диаграммы.
     */
    public synchronized void setDelta(Collection<ChartEntry> data) {
        // Real deltas clear the override text and the placeholder. null clears only the total;
        // each item's extraValue is kept.
        if (data != null) {
            overrideText = null;
            usePlaceholder = false;
            previousItems = new ArrayList<ChartEntry>(data);
            computeDeltas();
        } else {
            previousItems = null;
            deltaTotal = null;
        }
    }

    /**
     * Присвоение текущих элементов диаграммы.
     * 
     * @param data
     *            Элементы диаграммы.
     * @param animate
     *            Анимация.
     */
    public synchronized final void setItems(final List<ChartEntry> data,
            final boolean animate) {
        // data must not be null because it is iterated below. Setting items always switches the
        // view to SINGLE mode.
        this.items = data;
        displayMode = ChartMode.SINGLE;
        int itemIconSize = (int) AppUtils.dpToPx(16.0F);
        int itemIconTop = (itemHeight - itemIconSize) / 2;
        // The icon box is a 16 dp square, vertically centred in the row.
        this.iconBounds.set(0, itemIconTop, itemIconSize, itemIconTop + itemIconSize);
        // общее значение диаграммы
        this.totalValue = 0;
        for (ChartEntry i : items) {
            this.totalValue += i.value;
            // масштабирование пиктограммы
            if (i.icon != null) {
                // This replaces the entry's bitmap with the scaled copy, changing the caller's
                // entry object.
                i.icon = Bitmap.createScaledBitmap(i.icon, itemIconSize, itemIconSize, true);
            }
        }
        computeDeltas();

        requestLayout();
        if (animate) {
            handler.removeCallbacks(animationRunnable);
            this.peakProgress = 0;
            this.animationProgress = 0;
            // The start time is offset by the same 100 ms as the first post, so progress starts
            // near 0.
            this.animationStartTime = System.currentTimeMillis() + 100;
            invalidate();
            handler.postDelayed(animationRunnable, 100);
        } else {
            // Without animation, the bars are drawn at full length at once.
            this.animationProgress = 80;
        }
    }

    /**
     * Вычисление дельты элемента диаграммы и общей дельты.
     */
    private void computeDeltas() {
        // With no current or previous items, the existing deltas and total are left unchanged.
        if (items == null || items.size() <= 0 || previousItems == null
                || previousItems.size() <= 0) {
            return;
        }
        // устанавливаем индиватор
        for (ChartEntry i : items) {
            int id = i.id;
            ChartEntry result = null;
            for (ChartEntry e : previousItems) {
                if (e.id == id) {
                    result = e;
                    break;
                }
            }

            // extraValue is set only when an entry with the same id and a non-null value exists.
            // Otherwise the item keeps its earlier extraValue.
            if (result != null && result.value != null) {
                i.extraValue = i.value - result.value;
            }
        }

        // вычисляем параметры диаграммы для дельты
        iconSpacing = (indicatorIcon != null) ? indicatorIcon.getWidth() + 10 : 0;
        valuePadding = (int) (chartWidth * 0.015);

        // вычисление общей дельты диаграммы
        deltaTotal = 0;

        for (ChartEntry i : items) {
            // The total is shown only when every item has a delta.
            if (i.extraValue == null) {
                deltaTotal = null;
                break;
            }

            deltaTotal += i.extraValue;
        }
        invalidate();

    }

    /**
     * Присвоение заголовка диаграммы.
     * 
     * @param resId
     *            Идентификатор ресурса.
     */
    public void setTitleLabel(int resId) {
        titleLabel = getContext().getResources().getString(resId);
    }

    /**
     * Присвоение заголовка диаграммы.
     * 
     * @param string
     *            Заголовок.
     */
    public void setTitleLabel(String string) {
        titleLabel = string;
    }

    /**
     * Присвоение цвета к значению в заголовке.
     * 
     * @param color
     *            Цвет значения в заголовке.
     */
    public void setTitleValueColor(int color) {
        this.titleValueColor = color;
    }

    /**
     * Присвоение цвета к фону диаграммы.
     * 
     * @param color
     *            Цвет фона диаграммы.
     */
    public void setTitleBackgroundColor(int color) {
        backgroundColor = color;
    }

    /**
     * Присвоение цвета слева заголовка для демоба.
     * 
     * @param color
     *            Цвет слева заголовка для демоба.
     */
    public void setTitleLabelColorLeft(int color) {
        this.leftLabelColor = color;
    }

    /**
     * Присвоение цвета справа заголовка для демоба.
     * 
     * @param color
     *            Цвет справа заголовка для демоба.
     */
    public void setTitleLabelColorRight(int color) {
        this.rightLabelColor = color;
    }

    /**
     * Присвоение цвета заголовка.
     * 
     * @param color
     *            Цвет заголовка.
     */
    public void setTitleLabelColor(int color) {
        titleLabelColor = color;
    }

    /**
     * Присвоение цвета фона элемента диаграммы.
     * 
     * @param color
     *            Цвет фона элемента диаграммы.
     */
    public void setItemBackgroundColor(int color) {
        itemBackgroundColor = color;
    }

    /**
     * Присвоение цвета элемента диаграммы.
     * 
     * @param color
     *            Цвет для элемента диаграммы.
     */
    public void setItemLabelColor(int color) {
        itemLabelColor = color;
    }

}
