package ru.bradavik.asko.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Class ObservableWebView, расширяет WebView и обеспечивает функционал срабатывания обработчика OnScrollChangeListener
 * при прокрутки страницы, отображенной на WebView
 */
public class ObservableWebView extends WebView {

    /**
     * onScrollChangeListener
     */
    private OnScrollChangeListener onScrollChangeListener;

    /**
     * Инициализация нового объекта Observable web view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ObservableWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Receive an OnScrollChangeListener.
     *
     * @return onscroll change listener
     */
    public OnScrollChangeListener getOnScrollChangeListener() {
        return onScrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // WebView's own handling runs first, so the listener sees the scroll after the base class
        // has processed it.
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling goes on with no callback.
        if (onScrollChangeListener != null) {
            // l and t are the new horizontal and vertical scroll offsets. Scrolling down 100 px
            // from the top gives t = 100 and oldt = 0.
            onScrollChangeListener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    /**
     * Set an OnScrollChangeListener.
     *
     * @param onScrollChangeListener the on scroll change listener
     */
    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        // Only one listener is kept. A new one replaces the old, and null turns callbacks off.
        this.onScrollChangeListener = onScrollChangeListener;
    }

    /**
     * Interface OnScrollChangeListener.
     */
    public interface OnScrollChangeListener {

        /**
         * On scroll changed2. Вызывается когда страница прокручена
         *
         * @param v    the v
         * @param l    the l
         * @param t    the t
         * @param oldl the oldl
         * @param oldt the oldt
         */
        void onScrollChanged2(WebView v, int l, int t, int oldl, int oldt);
    }

}
