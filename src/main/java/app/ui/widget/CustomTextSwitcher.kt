package app.ui.widget

import android.content.Context
import android.widget.TextSwitcher

/**
 * TextSwitcher that can be created from code with only a context
 */
open class CustomTextSwitcher(ctx: Context) : TextSwitcher(ctx)
{
}
