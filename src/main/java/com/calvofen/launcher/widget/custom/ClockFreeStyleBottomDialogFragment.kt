/*
 * Shows a bottom dialog that lists freestyle clock styles in a two-column grid and applies the
 * tapped one to clockFreeStyleView, which the caller must assign before the dialog creates its
 * view. onCreateView starts a node request, and its callback parses the result with parseNode and
 * swaps it into one shared list on the main thread. The adapter and ClockFreeStyleItemDecoration
 * both read that same list. A tap hands the chosen bean to loadClockFreeStyle on an IO coroutine,
 * which downloads the style if needed and then updates the widget.
 */
package com.calvofen.launcher.widget.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvofen.launcher.R
import com.calvofen.launcher.databinding.WidgetThemesItemLayoutBinding
import com.google.gson.reflect.TypeToken
import com.lib.request.NodeBean
import com.lib.request.Request
import com.midelor.util.ScreenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClockFreeStyleBottomDialogFragment : DialogFragment() {
    /**
     * Request type shared with loadClockFreeStyle, which uses it to find the cached resource
     * directory; requestNodes below passes the same string literally.
     */
    val reqType = "cmn-freestyle"
    /**
     * Never assigned in this class, so the code that shows the dialog must set it; onCreateView
     * dismisses the dialog while it is still unset.
     */
    lateinit var clockFreeStyleView: ClockFreeStyleView

    class Holder(val itemBinding: WidgetThemesItemLayoutBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = false
        savedInstanceState?.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved and super is not called, so a recreated fragment carries no state, its
        // lateinit view is unset, and it dismisses itself in onCreateView.
        outState.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (!::clockFreeStyleView.isInitialized) {
            dismissAllowingStateLoss()
            return null
        }
        val root =
            inflater.inflate(R.layout.widget_clock_freestyle_bottom_dialog_fragment, container, false)
        val recycler = root.findViewById<RecyclerView>(R.id.recycler)!!
        val progress = root.findViewById<View>(R.id.progress)!!
        progress.visibility = View.VISIBLE
        recycler.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        val list = ArrayList<ClockFreeStyleBean>()
        // The decoration is attached on a later main-thread pass. It holds this list reference
        // rather than a copy, so later swaps change its last-item test.
        root.postDelayed({
            recycler.addItemDecoration(ClockFreeStyleItemDecoration(list))
        }, 0)
        recycler.adapter = object : RecyclerView.Adapter<Holder>() {
            override fun getItemCount(): Int {
                return list.size
            }

            override fun onBindViewHolder(holder: Holder, position: Int) {
                // Every bound tile is forced to a 120 dp square, the same width the decoration
                // assumes when it spaces the two columns.
                holder.itemBinding.root.layoutParams = FrameLayout.LayoutParams(
                    ScreenUtils.dipToPixels(120),
                    ScreenUtils.dipToPixels(120)
                )
                val bean = list[position]
                // Beans with an empty name show a bundled drawable instead of a network preview.
                if (bean.name.isEmpty()) {
                    holder.itemBinding.iv.setImageResource(2131234418)
                } else {
                    Request.loadImage(
                        requireContext(),
                        holder.itemBinding.iv,
                        bean.preview_name,
                        bean.preivewUrl,
                        0
                    )
                }
                // Marks the tile whose name equals the view's current widget type.
                holder.itemBinding.selected.visibility =
                    if (bean.name == clockFreeStyleView.widgetType) View.VISIBLE else View.GONE
                holder.itemBinding.iv.setOnClickListener {
                    val type = bean.name
                    // Runs in a fresh IO scope that is not tied to the fragment's lifecycle;
                    // loadClockFreeStyle switches to Main itself for any view work.
                    CoroutineScope(Dispatchers.IO).launch {
                        loadClockFreeStyle(
                            recycler,
                            this@ClockFreeStyleBottomDialogFragment,
                            bean,
                            progress,
                            type
                        )
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
                val binding = WidgetThemesItemLayoutBinding.inflate(LayoutInflater.from(context))
                return Holder(binding)
            }
        }
        // Only the node-list overloads fill the grid. The string overloads do nothing, and onFail
        // just hides the progress, leaving the list as it was.
        val callback = object : Request.Callback<ClockFreeStyleBean> {
            override fun onResult(it: String?) {}
            override fun onUpgrade(json: String) {}
            override fun onFail(throwable: Throwable?) {
                root.post { progress.visibility = View.GONE }
            }
            override fun onResult(nodes: ArrayList<NodeBean<ClockFreeStyleBean>>) {
                // Parsing runs on the callback's own thread; only the list swap and the refresh
                // are posted to the main thread, where the adapter and decoration read the list.
                val parsedList = parseNode(nodes)
                root.post {
                    list.clear()
                    list.addAll(parsedList)
                    recycler.adapter?.notifyDataSetChanged()
                    progress.visibility = View.GONE
                }
            }

            // Handled the same way as onResult, so an upgraded node list simply replaces the
            // current one.
            override fun onUpgrade(nodes: ArrayList<NodeBean<ClockFreeStyleBean>>) {
                val parsedList = parseNode(nodes)
                root.post {
                    list.clear()
                    list.addAll(parsedList)
                    recycler.adapter?.notifyDataSetChanged()
                    progress.visibility = View.GONE
                }
            }
        }
        Request.requestNodes(
            requireContext(),
            "https://cdn.example/clock/",
            "clock_freestyle",
            "cmn-freestyle",
            callback,
            TypeToken.get(ClockFreeStyleBean::class.java).type
        )
        return root
    }

    companion object {
        // Copies name and preview url onto each bean and keeps only versions up to 3
        @JvmStatic
        fun parseNode(v: ArrayList<NodeBean<ClockFreeStyleBean>>): ArrayList<ClockFreeStyleBean> {
            val parsed = ArrayList<ClockFreeStyleBean>()
            for (item in v) {
                // The cast throws if resources holds another type. Beans are changed in place; for
                // example, versions 2, 3 and 4 yield only the first two.
                val e = item.resources as ClockFreeStyleBean
                e.name = item.name
                e.preivewUrl = item.preview
                if (e.version <= 3) {
                    parsed.add(e)
                }
            }
            return parsed
        }
    }
}
