/*
 * Shows a list of Aya records as cards, each with a title, Arabic text, a spelling line, a
 * numbered verse line and up to four translations rendered as styled HTML in WebViews. Two integer
 * lists run parallel to the items and hold a collapsed flag and a playing flag for each row; they
 * are rebuilt whenever the items are set, and bind reads them to choose which body and buttons are
 * shown. Links tapped inside the WebViews are caught by two WebViewClient subclasses and turned
 * into onPair calls on the listener. Play and stop taps go to the listener, and the caller reports
 * the result back through setPlayingState, which rebinds that row.
 */
package app.prayer3

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AyatItemBinding
import app.fonts.TypefaceLoader
import model.Aya
import app.prayer.CalendarSettings
import app.prayer.IntActionListener
import com.zenberio.kalender.R

class QuranAdapter(
    val context: Context,
    private var items: ArrayList<Aya>?,
    quranListener: IntActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept here so the nested link clients can reach it through their adapter reference.
     */
    private var listener: IntActionListener = quranListener
    private val fontLoader = TypefaceLoader(context)
    /**
     * One entry per item: 0 means expanded, and any other value means collapsed.
     */
    private val collapsed = ArrayList<Int>()
    /**
     * One entry per item: 0 shows Play, and any other value shows Stop.
     */
    private val playing = ArrayList<Int>()
    /**
     * Loaded once for the adapter and applied to the Arabic text on every bind.
     */
    private val typeface = fontLoader.load()
    private val preferences = CalendarSettings(context)

    init {
        collapsed.clear()
        playing.clear()
        // Items must be non-null at construction, although getItemCount treats null as zero rows.
        for (index in items!!.indices) {
            collapsed.add(0)
            playing.add(0)
        }
    }

    // Reads a lowercase "l" as the digit 1 and drops every other non-digit character
    private fun digitsOnly(value: String): String {
        // For example, "1l2" becomes "112", and "v7" becomes "7".
        val normalized = value.replace("l", "1", false)
        return Regex("[^0-9]").replace(normalized, "")
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: java.util.ArrayList<Aya>?) {
        this.items = items
        collapsed.clear()
        playing.clear()
        // Both flag lists are reset to 0 for every new item, so collapse and play state from the
        // old list do not carry over.
        for (index in this.items!!.indices) {
            collapsed.add(0)
            playing.add(0)
        }
        notifyDataSetChanged()
    }

    /**
     * The index must lie within the current items. A non-zero state shows Stop for that row after
     * the rebind.
     */
    fun setPlayingState(index: Int, state: Int) {
        playing[index] = state
        notifyItemChanged(index)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = viewHolder as ItemViewHolder
        items?.let { itemHolder.bind(it, position) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.card_item_ayat, parent, false)
        return ItemViewHolder(root)
    }

    class TranslationLinkClient(
        private val adapter: QuranAdapter,
        private val aya: Aya
    ) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The link must carry the prefix and contain "anz". Whichever matching link is tapped,
            // the pair always comes from the first anzLinks entry.
            if (url.startsWith("https://app-links.example/") && url.contains("anz")) {
                adapter.listener.onPair(
                    aya.anzLinks[0].suraId!!,
                    aya.anzLinks[0].verseId!!
                )
                // The app handles the link, so the WebView keeps the translation.
                return true
            }
            // Any other URL is left for the WebView to load itself.
            return false
        }

    }

    class VerseLinkClient(
        private val adapter: QuranAdapter
    ) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith("https://app-links.example/")) {
                // Every "s" is removed and every "a" becomes ":", so "s2a5" becomes "2a5" and then
                // "2:5".
                val route = url.replace("https://app-links.example/", "", false)
                    .replace("s", "", false)
                    .replace("a", ":", false)
                val pieces = route.split(":").toTypedArray()
                // Without an "a" there is only one piece, and the link falls through to return
                // false.
                if (pieces.size > 1) {
                    // For "2:5" this reports sura 2 and verse 5. Each piece is reduced to digits
                    // first, so stray letters are dropped.
                    adapter.listener.onPair(
                        adapter.digitsOnly(pieces[0]).toInt(),
                        adapter.digitsOnly(pieces[1]).toInt()
                    )
                    return true
                }
            }
            return false
        }

    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = AyatItemBinding.bind(view)
        private val translationWebViews = ArrayList<WebView?>()
        private val translationContainers = ArrayList<FrameLayout?>()
        private val headStyle = "<head><style>a {text-decoration: none; color:green}</style></head>"
        private val bodyStyle: String

        /**
         * The body style is fixed when the holder is created. UNDEFINED gets the light colours,
         * and any unmatched mode value gets the dark ones.
         */
        init {
            when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> bodyStyle = "<body style=\"text-align:justify;background-color:#212121;color:#9E9E9E\">"
                Configuration.UI_MODE_NIGHT_NO -> bodyStyle = "<body style=\"text-align:justify;background-color:#EFEFEF;color:#303030\">"
                Configuration.UI_MODE_NIGHT_UNDEFINED -> bodyStyle = "<body style=\"text-align:justify;background-color:#EFEFEF;color:#303030\">"
                else -> bodyStyle = "<body style=\"text-align:justify;background-color:#212121;color:#9E9E9E\">"
            }
            // Index j in this list pairs with index j in translationContainers, so the j-th
            // WebView and its frame are shown or hidden together.
            translationWebViews.add(binding.translateText1)
            translationWebViews.add(binding.translateText2)
            translationWebViews.add(binding.translateText3)
            translationWebViews.add(binding.translateText4)
            translationContainers.add(binding.translateList1)
            translationContainers.add(binding.translateList2)
            translationContainers.add(binding.translateList3)
            translationContainers.add(binding.translateList4)
        }

        private fun onCollapse(view: View, position: Int) {
            collapsed[position] = 1
            notifyItemChanged(position)
        }

        private fun onExpand(view: View, position: Int) {
            collapsed[position] = 0
            notifyItemChanged(position)
        }

        private fun onPlayClick(view: View, position: Int) {
            listener.onPlayAudio(position)
        }

        private fun onStopClick(view: View, position: Int) {
            listener.onStopAudio(position)
        }

        fun bind(data: ArrayList<Aya>, position: Int) {
            val aya = data[position]
            // The mode is read again on every bind, so a changed setting shows on the next rebind.
            val quranMode = preferences.getQuranMode()!!.toInt()
            with(binding) {
                // 0 is the Bismillaah row, -1 the opening, -2 the closing, and positive ids are
                // verses. The opening and closing rows hide both audio buttons here.
                when (aya.verseId!!) {
                    0 -> {
                        tvwAyatTitle.textAlignment = TextView.TEXT_ALIGNMENT_TEXT_START
                        tvwAyatTitle.text = "Bismillaah"
                    }
                    -1 -> {
                        tvwAyatTitle.text = "Pembukaan"
                        tvwAyatTitle.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                        btnAyatPlay.visibility = View.GONE
                        btnAyatStop.visibility = View.GONE
                    }
                    -2 -> {
                        tvwAyatTitle.text = "Penutup"
                        tvwAyatTitle.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                        btnAyatPlay.visibility = View.GONE
                        btnAyatStop.visibility = View.GONE
                    }
                    in 1..Int.MAX_VALUE -> {
                        tvwAyatTitle.textAlignment = TextView.TEXT_ALIGNMENT_TEXT_START
                        // Mode 0 gives "Ayat 5". Any other mode gives "Surat 2 : Ayat 5" for sura
                        // 2, verse 5.
                        tvwAyatTitle.text = when (quranMode) {
                            0 -> "Ayat ${aya.verseId}"
                            1 -> "Surat ${aya.suraId} : Ayat ${aya.verseId}"
                            else -> "Surat ${aya.suraId} : Ayat ${aya.verseId}"
                        }
                    }
                }
                tvwArabic.visibility = if (aya.verseArb!!.isEmpty()) View.GONE else View.VISIBLE
                tvwRead.visibility = if (aya.verseSpell!!.isEmpty()) View.GONE else View.VISIBLE
                tvwArabic.text = aya.verseArb
                tvwArabic.typeface = typeface
                tvwRead.text = aya.verseSpell
                // Only positive ids get the numbered line. A verseId of 0 leaves this view hidden,
                // because neither this branch nor the next one applies.
                if (aya.verseId!! > 0) {
                    val line = "${aya.verseId}. ${aya.verseLatin}"
                    // Empty base URL and a plain link client are set here, so verse text links are
                    // not routed to the listener, even on a holder that showed an opening row.
                    translateText0.loadDataWithBaseURL("", "$headStyle $bodyStyle $line </body>", "text/html; charset=utf-8", "UTF-8", "")
                    translateText0.webViewClient = WebViewClient()
                    translateText0.visibility = View.VISIBLE
                } else {
                    translateText0.visibility = View.GONE
                }
                // Opening and closing rows load their text under the link prefix with a
                // VerseLinkClient, so their links route to onPair as sura and verse numbers.
                if (aya.verseId!! <= -1) {
                    translateText0.loadDataWithBaseURL("https://app-links.example/", "$headStyle $bodyStyle ${aya.verseLatin} </body>", "text/html; charset=utf-8", "UTF-8", "")
                    translateText0.webViewClient = VerseLinkClient(this@QuranAdapter)
                    translateText0.visibility = View.VISIBLE
                }
                for (j in translationWebViews.indices) {
                    // Every slot is hidden first, so a recycled holder does not keep translations
                    // from its previous row.
                    translationWebViews[j]!!.visibility = View.GONE
                    translationContainers[j]!!.visibility = View.GONE
                    // This checks that verseSpells has an entry at index j.
                    if (aya.verseId!! > 0 && aya.verseSpells.size >= j + 1) {
                        val line = aya.verseSpells[j]
                        if (line!!.isNotEmpty()) {
                            translationWebViews[j]!!.loadDataWithBaseURL("https://app-links.example/", "$headStyle $bodyStyle $line </body>", "text/html; charset=utf-8", "UTF-8", "")
                            // A new client is set on each bind, so a link reports the anzLinks of
                            // the aya currently bound.
                            translationWebViews[j]!!.webViewClient = TranslationLinkClient(this@QuranAdapter, aya)
                            translationWebViews[j]!!.visibility = View.VISIBLE
                            translationContainers[j]!!.visibility = View.VISIBLE
                        }
                    }
                }
                // A collapsed row hides its body and offers only the expand button.
                if (collapsed[position] != 0) {
                    fraAyatWidgetBody.visibility = View.GONE
                    btnAyatCollapse.visibility = View.GONE
                    btnAyatExpand.visibility = View.VISIBLE
                } else {
                    fraAyatWidgetBody.visibility = View.VISIBLE
                    btnAyatCollapse.visibility = View.VISIBLE
                    btnAyatExpand.visibility = View.GONE
                }
                // Rows with a negative id skip this block, so the audio buttons they hid above
                // stay hidden.
                if (aya.verseId!! >= 0) {
                    if (playing[position] != 0) {
                        btnAyatPlay.visibility = View.GONE
                        btnAyatStop.visibility = View.VISIBLE
                    } else {
                        btnAyatPlay.visibility = View.VISIBLE
                        btnAyatStop.visibility = View.GONE
                    }
                }
                // The handlers capture the position at bind time. onCollapse and onExpand change
                // the flag and call notifyItemChanged, so the row binds again with the new state.
                btnAyatCollapse.setOnClickListener { onCollapse(it, position) }
                btnAyatExpand.setOnClickListener { onExpand(it, position) }
                btnAyatPlay.setOnClickListener { onPlayClick(it, position) }
                btnAyatStop.setOnClickListener { onStopClick(it, position) }
            }
        }

    }

}
