/*
 * Provides a developer page that runs the UPnP test tasks ticked in its check boxes on TestUpnp's
 * service and shows their error output in a scrolling log. Start calls stop and then runs the
 * selected tasks. Stop and fragment destruction also call stop. The binding and root view are
 * created once and reused, while initView reruns from onViewCreated to set the header and the
 * listeners.
 */
package com.galsaza.view.pagesdevcenter

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import app.settings.ThemeColors
import com.galsaza.databinding.FragTestUpnpBinding
import com.galsaza.service.TestUpnp
import ui.ViewUtils

class FragTestUPNP : Fragment() {
    private var binding: FragTestUpnpBinding? = null
    private var rootView: View? = null
    fun initView() {
        binding?.vheader?.vheader?.setBackgroundColor(Color.TRANSPARENT)
        binding?.vheader?.vback?.setOnClickListener() {
            activity?.finish()
        }
        binding?.vheader?.vtitle?.apply {
            this.setTextColor(ThemeColors.whitePlain)
            this.text = "Test"
        }

        binding?.btnStart?.setOnClickListener {
            // Stop is called before startTest, so the service is told to end any earlier run
            // before the new task list is passed in.
            TestUpnp.instance.service().stop()
            startTest()
        }
        binding?.btnStop?.setOnClickListener {
            appendLog("\n============Stop===========\n \n ")
            TestUpnp.instance.service().stop()
        }
        // The clear button clears the log
        binding?.btnClear?.setOnClickListener {
            binding?.tvMsg?.text = "      \n---------Clear---------\n \n "
        }
        binding?.tvMsg?.setTextColor(ThemeColors.whitePlain)
    }

    private fun startTest() {
        appendLog("\n============Start===========\n \n ")
        // Tasks are added in the fixed order of the check boxes, not the order they were ticked.
        // With none ticked, an empty list is still passed to runTests.
        val arrays = mutableListOf<TestUpnp.TestTask>()
        if (binding?.cbDeviceinfo?.isChecked == true){
            arrays.add(TestUpnp.TestTask.GetControlDeviceInfo)
        }
        if (binding?.cbStatusex?.isChecked == true){
            arrays.add(TestUpnp.TestTask.GetStatusEx)
        }
        if (binding?.cbInfoex?.isChecked == true){
            arrays.add(TestUpnp.TestTask.GetInfoEx)
        }
        if (binding?.cbUserinfo?.isChecked == true){
            arrays.add(TestUpnp.TestTask.GetUserInfo)
        }
        if (binding?.cbCurrentqueue?.isChecked == true){
            arrays.add(TestUpnp.TestTask.GetCurrentQueue)
        }


        TestUpnp.instance.service().runTests(arrays,object : TestUpnp.Callback{
            override fun onError(errormsg: String) {
                appendLog(errormsg)
            }

            // Success messages are not written, so only onError output reaches the log.
            override fun onSuccess(msg: String) {

            }

        })
    }

    private fun appendLog(msg: String) {
        // The append runs on the UI thread, so appendLog can be called from test callbacks on any
        // thread. It is skipped when the fragment has no activity.
        activity?.runOnUiThread {
            // trimIndent runs after msg is substituted. For a single-line msg, the result is msg
            // followed by two newlines.
            val text = """
                $msg
                
                
                """.trimIndent()
            binding?.tvMsg?.append(text)
            // Scrolls to the bottom after each append so the newest output stays visible.
            binding?.scMsg?.fullScroll(ScrollView.FOCUS_DOWN)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        if (rootView == null) {
            binding = FragTestUpnpBinding.inflate(inflater)
            rootView = binding?.root
        }
        ViewUtils.applyThemeBackground(rootView, true)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any run when the fragment is destroyed, not just when its view is.
        TestUpnp.instance.service().stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
