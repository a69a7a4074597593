/*
 * A search screen that switches between a collapsed search bar and an expanded input row, and
 * shows either a history child or a result child in one shared container. initView finds the
 * views, registers a RootFragment parent with MusicPlaybackHandler, attaches or re-finds both
 * children by tag, then builds tabs whose codes go into viewModel.searchType. loadData wires the
 * listeners. Submitting from the keyboard stores the text in viewModel.searchKey, moves to results
 * on the first submit, and asks the result child to search. The isResultShow flag records which
 * child is visible; clearing the text, a device change or a language refresh bring back the
 * history view or the default labels.
 */
package com.galsaza.view.pagesmsccontent

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.RootFragment
import com.zentalia.ixbenix.common.utils.ViewUtils
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.view.custom_view.MyTabLayout
import com.galsaza.view.pagesmsccontent.search.model.SearchType
import com.galsaza.view.pagesmsccontent.search.view.SearchBaseFragment
import com.galsaza.view.pagesmsccontent.search.view.SearchHistoryFragment
import com.galsaza.view.pagesmsccontent.search.view.SearchResultFragment
import app.settings.FeatureFlags
import app.settings.ThemeColors
import player.host.MediaInfoHolder
import widget.SimpleTabSelectedListener
import app.playback2.MusicPlaybackHandler

class FragMenuContentSearch : SearchBaseFragment(R.layout.frag_menu_content_search) {
    private var cancelText: TextView? = null
    private var searchLayout: RelativeLayout? = null
    private var clearIcon: ImageView? = null
    private var backLayout: RelativeLayout? = null
    private var tabLayout: MyTabLayout? = null
    private var resultFragment: SearchResultFragment? = null
    private var historyFragment: SearchHistoryFragment? = null
    private var searchContainer: ConstraintLayout? = null
    /**
     * Starts false to match setupChildFragments, which leaves history shown and results hidden;
     * only switchResultsView assigns it.
     */
    private var isResultShow = false
    private var backButton: Button? = null
    private var searchBar: RelativeLayout? = null
    private var searchText: TextView? = null
    private var inputField: EditText? = null

    /**
     * These tags let setupChildFragments find children that the child manager already holds, so a
     * recreated screen does not add second copies.
     */
    private val resultFragmentTag = "SEARCH_RESULT_FRAGMENT_TAG"
    private val historyFragmentTag = "SEARCH_HISTORY_FRAGMENT_TAG"
    /**
     * Stays empty until a non-empty device uuid is seen while the screen is visible.
     */
    private var mLastDeviceId = ""

    /**
     * Existing children are looked up first. Each branch then forces results hidden and history
     * shown, so the visible child always agrees with isResultShow being false at setup.
     */
    private fun setupChildFragments() {
        // Result fragment
        val resultFrag = childFragmentManager.findFragmentByTag(resultFragmentTag)
        if (resultFrag is SearchResultFragment) {
            resultFragment = resultFrag
        }

        // History fragment
        val historyFrag = childFragmentManager.findFragmentByTag(historyFragmentTag)
        if (historyFrag is SearchHistoryFragment) {
            historyFragment = historyFrag
        }

        // Add or hide result fragment
        if (resultFragment == null) {
            // A new result child is added and hidden in one transaction, so it is never briefly
            // shown in the container.
            resultFragment = SearchResultFragment()
            childFragmentManager.beginTransaction()
                .add(R.id.fl_result_container, resultFragment as SearchResultFragment, resultFragmentTag)
                .hide(resultFragment as SearchResultFragment)
                .commit()
        } else {
            childFragmentManager.beginTransaction()
                .hide(resultFragment as SearchResultFragment)
                .commit()
        }

        // Add or show history fragment
        if (historyFragment == null) {
            historyFragment = SearchHistoryFragment()
            childFragmentManager.beginTransaction()
                .add(R.id.fl_result_container, historyFragment as SearchHistoryFragment, historyFragmentTag)
                .show(historyFragment as SearchHistoryFragment)
                .commit()
        } else {
            childFragmentManager.beginTransaction()
                .show(historyFragment as SearchHistoryFragment)
                .commit()
        }
    }

    override fun initView() {
        // Every lookup goes through getRootView(). If that is null, the fields stay null and the
        // later null-safe calls on them do nothing.
        searchText = getRootView()?.findViewById(R.id.tv_search)
        inputField = getRootView()?.findViewById(R.id.et_input)
        backLayout = getRootView()?.findViewById(R.id.vback_rl)
        tabLayout = getRootView()?.findViewById(R.id.tabLayout)
        backButton = getRootView()?.findViewById(R.id.vback)
        cancelText = getRootView()?.findViewById(R.id.tv_cancel)
        searchBar = getRootView()?.findViewById(R.id.rl_search1)
        searchLayout = getRootView()?.findViewById(R.id.rl_search)
        searchContainer = getRootView()?.findViewById(R.id.cl_search)
        clearIcon = getRootView()?.findViewById(R.id.iv_clear)

        ViewUtils.initRootView(getRootView())

        searchText?.text = app.lang.ThemeUtils.getLocalizedText("search_Search")

        val parent = parentFragment
        // A parent of any other type is simply not registered with MusicPlaybackHandler.
        if (parent is RootFragment) {
            MusicPlaybackHandler.getInstance().setQueueFragment(parent)
        }

        // The children are created before the tabs so that refreshResults2, called from the tab
        // listener, has a result child to use.
        setupChildFragments()
        setupTabs()

        // Hints and labels
        inputField?.hint = app.lang.ThemeUtils.getLocalizedText("search_Search")

        backLayout?.visibility = View.INVISIBLE
    }

    /**
     * Each SearchType pairs a numeric code with its localized label. The listener below casts
     * tab.tag to Int, so it relies on that code being the tab's tag.
     */
    private fun setupTabs() {
        tabLayout?.let { tabs ->
            tabs.setTabs(listOf(
                SearchType(3, app.lang.ThemeUtils.getLocalizedText("search_Artists")),
                SearchType(5, app.lang.ThemeUtils.getLocalizedText("search_Songs")),
                SearchType(2, app.lang.ThemeUtils.getLocalizedText("search_Albums")),
                SearchType(1, app.lang.ThemeUtils.getLocalizedText("search_Playlists")),
                SearchType(4, app.lang.ThemeUtils.getLocalizedText("search_Stations")),
                SearchType(7, app.lang.ThemeUtils.getLocalizedText("search_Shows"))
            ))

            // This is set directly because the listener is attached only afterwards and so never
            // reports the first tab. The value 3 matches the first tab, Artists.
            viewModel.searchType = 3

            tabs.addOnTabSelectedListener(object : SimpleTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    viewModel.searchType = tab.tag as Int
                    // While history is shown, changing tab only records the type; the next submit
                    // searches with it.
                    if (isResultsShown()) {
                        refreshResults2()
                    }
                }
            })
        }
    }

    override fun loadData() {
        // Cancel collapses the input row without searching. The bar copies the typed text and
        // shows the clear icon only when the text is non-empty; otherwise it keeps its previous
        // label.
        cancelText?.setOnClickListener { _ ->
            (searchLayout)?.visibility = View.VISIBLE
            (searchContainer)?.visibility = View.INVISIBLE

            if (!TextUtils.isEmpty(inputField?.text)) {
                searchText?.text = inputField?.text.toString()
                searchText?.setTextColor(ThemeColors.whitePlain)
                clearIcon?.visibility = View.VISIBLE
            }

            // Keyboard subsequently hidden
            hideKeyboard()
        }

        // Clearing restores the placeholder label in the hint colour. setText("") also fires
        // afterTextChanged, which already switches to history, so the call on the last line of
        // this listener then returns early.
        clearIcon?.setOnClickListener { _ ->
            searchText?.text = app.lang.ThemeUtils.getLocalizedText("search_Search")
            searchText?.setTextColor(MediaInfoHolder.resources.getColor(R.color.normal_hint))
            clearIcon?.visibility = View.GONE
            inputField?.setText("")

            hideKeyboard()
            switchResultsView(false)
        }

        searchBar?.setOnClickListener { _ ->
            (searchLayout)?.visibility = View.INVISIBLE
            (searchContainer)?.visibility = View.VISIBLE
            // The input gets focus before toggleKeyboard so the keyboard opens for this field.
            inputField?.requestFocus()

            toggleKeyboard()
        }

        backLayout?.setOnClickListener {
            // This path pops through FragmentNavigator whatever the activity is, and only notifies
            // MusicContentPagersActivity afterwards.
            hideKeyboard()
            FragmentNavigator.popTopFragment(activity)
            if (activity is MusicContentPagersActivity) {
                val act = activity as MusicContentPagersActivity
                act.onLeftTabSelected(true)
            }
        }

        backButton?.setOnClickListener { _ ->
            hideKeyboard()

            val act = activity
            // Unlike the back layout, this button pops the root fragment's stack only when the
            // activity is MusicContentPagersActivity; for any other activity it only hides the
            // keyboard.
            if (act != null && act is MusicContentPagersActivity) {
                val parent = FragmentUtils.findRootFragment(this)
                FragmentUtils.popTopFragment(parent)

                val constAct = act
                constAct.onLeftTabSelected(true)
            }
        }

        inputField?.setOnEditorActionListener { _, action, _ ->
            if (action in intArrayOf(EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_SEARCH)) {
                (searchLayout)?.visibility = View.VISIBLE
                (searchContainer)?.visibility = View.INVISIBLE

                if (!TextUtils.isEmpty(inputField?.text)) {
                    searchText?.text = inputField?.text.toString()
                    searchText?.setTextColor(ThemeColors.whitePlain)
                    clearIcon?.visibility = View.VISIBLE
                }

                // Keyboard subsequently hidden
                hideKeyboard()

                // The key is stored even when empty. An empty submit still switches to results and
                // calls startSearch.
                viewModel.searchKey = inputField?.text.toString()
                // Only the first submit from the history view switches children and calls
                // updateUserInfo; later submits just search again.
                if (!isResultsShown()) {
                    switchResultsView(true)
                    viewModel.updateUserInfo()
                }

                refreshResults2()
            }

            false
        }

        inputField?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only emptying the field has an effect. Typing does not search as the user types;
                // a search starts only on submit or on a tab change.
                if (TextUtils.isEmpty(s.toString())) {
                    switchResultsView(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    fun isResultsShown(): Boolean {
        return isResultShow
    }

    fun refreshResults2() {
        resultFragment?.startSearch()
    }

    fun switchResultsView(isResult: Boolean) {
        // The early return skips a transaction when nothing would change. For example, a second
        // false call while history is shown does nothing.
        if (isResultShow == isResult) {
            return
        }

        isResultShow = isResult

        val visibleFragment = (if (isResultShow) resultFragment else historyFragment)

        // Both children are hidden before one is shown, so exactly one stays visible whatever the
        // previous state. The !! operators require setupChildFragments to have run first.
        childFragmentManager.beginTransaction()
            .hide(resultFragment!!)
            .hide(historyFragment!!)
            .show(visibleFragment!!)
            .commit()
    }

    override fun onResume() {
        super.onResume()
        // Labels are refreshed on every resume, not only when the language changes.
        updateAppLan()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            val currentDeviceId = WAApplication.sInstance.currentDevice?.uuid ?: ""
            // An empty uuid, meaning no current device, leaves mLastDeviceId unchanged. So does
            // the same device seen again. For example, the last device "" and a current device "A"
            // store "A" and return to history.
            if (TextUtils.isEmpty(currentDeviceId) || currentDeviceId == mLastDeviceId) {
                // Do nothing here
            } else {
                mLastDeviceId = currentDeviceId
                switchResultsView(false)
            }
        }
    }

    override fun updateAppLan() {
        super.updateAppLan()
        // With the flag off, nothing here is relabelled.
        if (FeatureFlags.sLanSwitchEnabled) {
            // This overwrites any query copied into the bar with the placeholder, while the clear
            // icon keeps whatever visibility it had.
            searchText?.text = app.lang.ThemeUtils.getLocalizedText("search_Search")
            inputField?.hint = app.lang.ThemeUtils.getLocalizedText("search_Search")

            tabLayout?.let { tab ->
                val count = tab.getTabCount()

                for (i in 0 until count) {
                    val currentTab = tab.getTabAt(i)
                    currentTab?.let { current ->
                        when (current.tag) {
                            3 -> current.setText(app.lang.ThemeUtils.getLocalizedText("search_Artists"))
                            5 -> current.setText(app.lang.ThemeUtils.getLocalizedText("search_Songs"))
                            2 -> current.setText(app.lang.ThemeUtils.getLocalizedText("search_Albums"))
                            1 -> current.setText(app.lang.ThemeUtils.getLocalizedText("search_Playlists"))
                            4 -> current.setText(app.lang.ThemeUtils.getLocalizedText("search_Stations"))
                            7 -> current.setText(app.lang.ThemeUtils.getLocalizedText("search_Shows"))
                            8 -> current.setText(app.lang.ThemeUtils.getLocalizedText("search_Episodes"))
                            else -> {
                                current.setText("")
                            }
                        }
                    }
                }
            }
        }
    }
}
