package com.fenbeza.coreapp.auth.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Text field of the sign-in forms; it is styled from its layout.
 */
class ThinEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
