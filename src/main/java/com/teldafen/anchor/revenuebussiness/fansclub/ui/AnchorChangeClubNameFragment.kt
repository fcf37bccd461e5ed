/*
 * Shows a fan club name editor: it inflates one cached layout, fetches the current name through
 * AnchorChangeNameViewModel and lets the user submit a new name of at most three characters.
 * Control starts in onViewCreated, which creates the view model and wires the listeners before
 * reqCurrentName calls back into refreshUI. The submit click calls reqChangeName, whose response
 * goes to onChangedName. Both callbacks set the same edit box and confirm button, and the back
 * button posts FansClubAnchorHideChangeNamePageEvent on RxBus.
 */
package com.teldafen.anchor.revenuebussiness.fansclub.ui

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.teldafen.anchor.revenuebussiness.R
import com.teldafen.anchor.revenuebussiness.fansclub.viewmodel.AnchorChangeNameViewModel
import com.yy.mobile.RxBus
import com.yy.mobile.fansclub.core.FansClubProtocol
import com.yy.mobile.fansclub.event.FansClubAnchorHideChangeNamePageEvent
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.ImeUtil
import com.yy.mobile.util.StringUtils

class AnchorChangeClubNameFragment : Fragment() {
    companion object {
        const val TAG = "AnchorChangeClubNameFragment"
        const val STATUS_EDITABLE = 1
        const val STATUS_VERIFY = 1 // 审核中
        @JvmStatic
        fun newInstance(fansClubName: String): AnchorChangeClubNameFragment {
            val fragment = AnchorChangeClubNameFragment()
            val bundle = Bundle()
            bundle.putString("ARGS_FANS_CLUB_NAME", fansClubName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Inflated view kept across onCreateView calls, so the same layout is reused when the
     * fragment's view is created again.
     */
    private var root: View? = null
    var mViewModel: AnchorChangeNameViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (root != null) {
            // A cached view that is still attached to its old container must be detached first,
            // because Android throws when a view that already has a parent is added again.
            if (root!!.parent != null) {
                // 防止多次addView
                (root!!.parent as ViewGroup).removeView(root)
            }
            return root
        }
        root = inflater.inflate(R.layout.rs_live_anchor_fansclub_name_layout, container, false)
        // A clickable root takes the touches itself, so they do not reach the views underneath
        // this page.
        root?.isClickable = true
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProviders scopes the model to this fragment, so later calls return the same
        // instance while the fragment lives.
        mViewModel = ViewModelProviders.of(this).get(AnchorChangeNameViewModel::class.java)
        initListeners()
        // This runs after initListeners, so the listeners are in place when refreshUI fills the
        // fields; a null response leaves the page unchanged.
        mViewModel?.reqCurrentName { refreshUI(it) }
    }

    /**
     * 更改主播名称回调
     */
    internal fun onChangedName(rsp: FansClubProtocol.PMpFanClubChangeNameRsp) {
        // Both branches show the server's tip; only a result other than 1 also changes the confirm
        // button, and its label then comes from btntext.
        if (rsp.result == 1) {
            ToastCompat.makeText(context!!, rsp.tip, Toast.LENGTH_SHORT).show()
        } else {
            ToastCompat.makeText(context!!, rsp.tip, Toast.LENGTH_SHORT).show()
            if (rsp.status == STATUS_EDITABLE) {
                view.findViewById<TextInputEditText>(R.id.anchor_edit_text)?.isEnabled = false
                view.findViewById<TextView>(R.id.live_sure_edit)?.isClickable = false
                view.findViewById<TextView>(R.id.live_sure_edit)?.setBackgroundResource(R.drawable.rs_live_anchor_fansclub_name_edit_gray)
            }
            view.findViewById<TextView>(R.id.live_sure_edit)?.text = rsp.btntext
        }
    }

    private fun initListeners() {
        //返回
        view.findViewById<ImageView>(R.id.live_fans_back)?.setOnClickListener {
            hideKeyboard()
            RxBus.getDefault().post(FansClubAnchorHideChangeNamePageEvent(true))
        }
        //更改名字
        view.findViewById<TextView>(R.id.live_sure_edit)?.setOnClickListener {
            // The text is trimmed only for the emptiness check: a field of only spaces is
            // rejected, while " ab" is sent with its leading space.
            val text = view.findViewById<TextInputEditText>(R.id.anchor_edit_text)?.text.toString()
            if (StringUtils.isEmpty(text.trim())) {
                ToastCompat.makeText(context!!, "不能提交空字符", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            mViewModel?.reqChangeName(view.findViewById<TextInputEditText>(R.id.anchor_edit_text)?.text.toString()) { onChangedName(it) }
        }
        view.findViewById<TextInputEditText>(R.id.anchor_edit_text)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 最多保留3个字符
                if (s.length > 3) {
                    view.findViewById<TextInputEditText>(R.id.anchor_edit_text)?.run {
                        setText(view.findViewById<TextInputEditText>(R.id.anchor_edit_text)?.text.toString().substring(0, 3))
                    }
                    view.findViewById<TextInputEditText>(R.id.anchor_edit_text)?.setSelection(3)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        view.findViewById<View>(R.id.live_text_bg)?.setOnClickListener {
            hideKeyboard()
        }
    }

    private fun hideKeyboard() {
        // Requires the host context to be a FragmentActivity.
        ImeUtil.hideIME(context as FragmentActivity)
    }

    /**
     * 刷新UI
     */
    private fun refreshUI(bean: FansClubProtocol.PMpFanClubAdminRsp?) {
        if (bean == null) return
        // An empty name leaves whatever text the field already holds.
        if (!TextUtils.isEmpty(bean.name)) {
            view.findViewById<TextInputEditText>(R.id.anchor_edit_text)?.setText(bean.name)
        }
        // The status picks between an enabled field with an active button and a disabled field
        // with a gray button; either way the button label comes from btntext.
        if (bean.status == STATUS_EDITABLE) {
            // 可编辑状态
            view.findViewById<TextInputEditText>(R.id.anchor_edit_text)?.isEnabled = true
            view.findViewById<TextView>(R.id.live_sure_edit)?.isClickable = true
            view.findViewById<TextView>(R.id.live_sure_edit)?.setBackgroundResource(R.drawable.rs_live_anchor_fansclub_name_edit_able)

        } else {
            view.findViewById<TextInputEditText>(R.id.anchor_edit_text)?.isEnabled = false
            view.findViewById<TextView>(R.id.live_sure_edit)?.isClickable = false
            view.findViewById<TextView>(R.id.live_sure_edit)?.setBackgroundResource(R.drawable.rs_live_anchor_fansclub_name_edit_gray)
        }
        view.findViewById<TextView>(R.id.live_sure_edit)?.text = bean.btntext
        val strBuffer = StringBuilder()
        val tips = bean.tips
        // Each tip is followed by a newline, so two tips show as two lines plus a trailing line
        // break; an empty list clears the text.
        for (i: Int in 0 until tips.size) {
            strBuffer.append((tips[i])).append("\n")
        }
        view.findViewById<TextView>(R.id.live_watch_content)?.text = strBuffer
    }

    private fun keyBoardCancel() {
        // peekDecorView returns null until the window's decor exists, and then there is no window
        // token to hide the keyboard from.
        val view = activity!!.window.peekDecorView()
        if (view != null) {
            val inputmanger = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputmanger.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onDestroyView() {
        // Focus is cleared and the keyboard hidden before super.onDestroyView, while the view and
        // activity can still be reached.
        view.findViewById<TextInputEditText>(R.id.anchor_edit_text).clearFocus()
        keyBoardCancel()
        super.onDestroyView()
    }
}
