/*
 * Lists permission items in a RecyclerView, showing for each row whether the permission is
 * currently granted, and opens the matching system settings page when a row is tapped. Callers
 * fill the list and the row colors through one of the setData overloads. Rows take their colors
 * from attr when their holders are created. Grant state is queried on every bind through the
 * requester built in onViewCreated, and onResume rebinds every row so the status is refreshed
 * after returning from settings.
 */
package galbedex.lib.ui.permission

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.helper.r_2
import galbedex.lib.R
import galbedex.lib.databinding.PermissionFragmentBinding
import galbedex.lib.databinding.PermissionItemBinding
import galbedex.lib.entity.PermissionItem
import galbedex.lib.entity.PermissionItemAttr
import galbedex.lib.ui.BaseSimpleBindingFragment
import galbedex.lib.utils.AppUtils

@Keep
class PermissionFragment : BaseSimpleBindingFragment<PermissionFragmentBinding>() {
    /**
     * The adapter holds this same list, so items added through setData show up on the next rebind
     * without a new adapter. Items are only ever appended, so calling setData twice duplicates
     * entries.
     */
    private val list = arrayListOf<PermissionItem>()
    private lateinit var permissionRequester: r_2
    private var attr: PermissionItemAttr = PermissionItemAttr()

    override fun getLayoutId() = R.layout.permission_fragment

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Rebinds every row so each grant state is queried again, for example after the user comes
        // back from a settings page opened by a row click.
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here because it needs the hosting activity; onBindViewHolder relies on it being
        // initialized before any row binds.
        permissionRequester = r_2(requireActivity())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = Adapter(list)
    }

    /**
     * Appends items and changes only the background color, keeping the other values of the current
     * attr.
     */
    fun setData(bgColor: Int, list: List<PermissionItem>) {
        this.list.addAll(list)
        this.attr.bgColor = bgColor
    }

    fun setData(list: List<PermissionItem>) {
        this.list.addAll(list)
    }

    /**
     * Replaces the whole attribute set, but its colors reach only row holders created after this
     * call.
     */
    fun setData(attr: PermissionItemAttr, list: List<PermissionItem>) {
        this.attr = attr
        this.list.addAll(list)
    }

    private inner class Adapter(private val list: List<PermissionItem>) : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]
            holder.itemBinding.item = item
            // Passes a single-name list, so the status shown is the grant state of this one
            // permission at bind time.
            holder.itemBinding.allowed = permissionRequester.hasPermissions(mutableListOf(item.name))
            holder.itemBinding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val viewBinding = PermissionItemBinding.inflate(layoutInflater, parent, false)
            viewBinding.root.setOnClickListener {
                // onBindViewHolder sets the item before the row can be clicked, so it is non-null
                // here.
                val item = viewBinding.item!!
                // Special permissions get their own settings page: all-files access on API 30 and
                // up, write settings at any level, and unknown sources only on API 26 to 29.
                // Anything else, including REQUEST_INSTALL_PACKAGES on API 30, falls through to
                // the app detail page.
                val intent = if (Build.VERSION.SDK_INT >= 30 && item.name == Manifest.permission.MANAGE_EXTERNAL_STORAGE) {
                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:${requireContext().packageName}"))
                } else if (item.name == Manifest.permission.WRITE_SETTINGS) {
                    Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:${requireContext().packageName}"))
                } else if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 30 && item.name == Manifest.permission.REQUEST_INSTALL_PACKAGES) {
                    Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${requireContext().packageName}"))
                } else {
                    AppUtils.jumpToSysAppDetail(requireContext())
                    // AppUtils has already opened the detail page, so there is no intent left to
                    // start.
                    return@setOnClickListener
                }
                startActivity(intent)
            }
            // Colors are applied once per created holder, not per bind, because attr is the same
            // for every row.
            viewBinding.root.setBackgroundColor(attr.bgColor)
            // A null tint clears any earlier filter instead of leaving a stale one on the icon.
            if (attr.arrowTintColor != null) {
                viewBinding.arrowIcon.setColorFilter(attr.arrowTintColor!!)
            } else {
                viewBinding.arrowIcon.clearColorFilter()
            }
            viewBinding.divider.setBackgroundColor(attr.dividerColor)
            viewBinding.nameText.setTextColor(attr.nameColor)
            viewBinding.descriptionText.setTextColor(attr.descriptionColor)
            viewBinding.statusText.setTextColor(attr.stateColor)
            return ViewHolder(viewBinding)
        }
    }

    private inner class ViewHolder(val itemBinding: PermissionItemBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
