/*
 * Turns a chosen set of speakers into group changes and runs them. The public entry points compare
 * the selection with the master's current members to build join and exit lists. One path builds
 * join and exit tasks on MRM-capable devices, and may hand the master role to a joiner that is not
 * MRM-capable. The other path checks that joiners share one wmrm_version, then sends a single
 * ungroup command or builds MRM4 join and exit tasks. Tasks start one after another with a 500 ms
 * pause, and the final callback fires once every task has reported. groupSuccess and startTime are
 * shared state: each run resets them, errors change them, and statistics reports read them.
 */
package com.zentalia.mrm

import android.text.TextUtils
import app.statistics.StatisticReporter
import com.galsaza.action.DeviceSettingAction
import com.galsaza.model.DeviceItem
import java.util.concurrent.atomic.AtomicInteger
import logging.Logger
import upnp.UpnpUuidConverter

object CompatibleMultiRoomManager {

    /**
     * Exposes the singleton object to Java callers as a static field, so Java code can use
     * CompatibleMultiRoomManager.instance instead of INSTANCE.
     */
    @JvmField
    val instance: CompatibleMultiRoomManager = this
    private const val TAG = "ZentaliaMRM"

    /**
     * Outcome flag shared with the task callbacks and UngroupCallback. Each run sets it to true at
     * the start, and it becomes false on any task error, version mismatch or ungroup failure.
     * Every statistics report reads it to send 1 or 0.
     */
    @JvmStatic
    var groupSuccess: Boolean = true

    /**
     * Start of the current run in milliseconds, set by the private manageMultilRoom and by
     * manageLegacyGroup. Each report sends now minus this value, cast to Int, as the duration.
     */
    var startTime: Long = 0
        private set

    /**
     * Java-friendly callback used by the public manageMultilRoom; it carries no result, only the
     * fact that grouping has ended.
     */
    interface CompletionListener {
        fun onCompleted()
    }

    /**
     * 依次启动多房间任务（每个间隔 500ms），全部结束后回调结果。
     * @param tasks       任务列表
     * @param onCompleted 完成回调，param: 成功个数
     */
    private fun runMultiRoomTasks(tasks: List<MultiRoomTaskBase>, onCompleted: (Int) -> Unit) {
        // Only delegates; the scheduling and counting happen in executeMultiRoomTasks.
        executeMultiRoomTasks(tasks, onCompleted)
    }

    /**
     * Blocks the calling thread for 500 ms before starting each task in list order, so the loop
     * takes at least n × 500 ms for n tasks. The callback fires once the shared done counter
     * reaches the list size, from inside whichever task callback comes last. Example: 3 tasks with
     * one error produce onCompleted(2) on the third report. A task that never calls onComplete or
     * onError keeps the callback from ever firing.
     */
    private fun executeMultiRoomTasks(tasks: List<MultiRoomTaskBase>, onCompleted: (Int) -> Unit) {
        // An empty list reports zero successes at once, without any sleep.
        if (tasks.isNullOrEmpty()) {
            onCompleted(0)
            return
        }

        // Atomic counters keep increments from overlapping task callbacks from being lost, and
        // incrementAndGet gives each callback a distinct count.
        val successCount = AtomicInteger(0)
        val errorCount = AtomicInteger(0)
        val totalTasks = tasks.size
        val doneCount = AtomicInteger(0)

        tasks.forEach { task ->
            Thread.sleep(500)
            task.execute(
                onComplete = {
                    successCount.addAndGet(1)
                    val completedCount = doneCount.incrementAndGet()
                    if (completedCount == totalTasks) {
                        // Both branches compare against totalTasks, and incrementAndGet returns
                        // that value only once, so onCompleted runs exactly once per batch.
                        onCompleted(successCount.get())
                    }
                },
                onError = { error ->
                    Logger.e(TAG, "组网失败 " + error)
                    groupSuccess = false
                    errorCount.addAndGet(1)
                    val completed = doneCount.incrementAndGet()
                    if (completed == totalTasks) {
                        onCompleted(successCount.get())
                    }
                }
            )
        }
    }

    /**
     * Used only in log lines: devices that MrmStatusHelper reports as MRM-capable are labelled
     * A98, others A31.
     */
    private fun getProtocolVersion(device: DeviceItem): String =
        if (MrmStatusHelper.isMrmCapable(device)) "A98" else "A31"

    /**
     * MRM4 协议组网：全部子音箱退出时一键解组，否则按 MRM4 协议加/解组。
     */
    private fun manageLegacyGroup(
        current: DeviceItem?,
        joinList: ArrayList<DeviceItem>,
        exitList: ArrayList<DeviceItem>,
        onCompleted: (String) -> Unit
    ) {
        Logger.e(TAG, "MRM 开始组网")
        // The flag and start time are reset before the early exits, so the version-mismatch report
        // below measures from this point.
        groupSuccess = true
        startTime = System.currentTimeMillis()

        // A null master ends the run with otherErrorTag; neither this exit nor the empty-lists
        // exit below reports statistics.
        if (current == null) {
            Logger.e(TAG, "组网结束,主设备为空")
            onCompleted.invoke(MrmStatusHelper.otherErrorTag)
            return
        }

        if (joinList.isNullOrEmpty() && exitList.isNullOrEmpty()) {
            Logger.e(TAG, "组网结束,加解组设备都为空")
            onCompleted.invoke(MrmStatusHelper.otherErrorTag)
            return
        }

        Logger.e(
            TAG,
            "主音箱: " + current.Name + "  " + getProtocolVersion(current) + "  " + current.uuid
        )
        // The master's current members, used for logging and to detect that every member is
        // leaving.
        val subList = MrmStatusHelper.getGroupMembers(current)
        subList.forEach { device ->
            Logger.e(
                TAG,
                "   子音箱: " + device.Name + "  " + getProtocolVersion(device) + "  " + device.uuid
            )
        }
        exitList.forEach { device ->
            Logger.e(
                TAG,
                "解组: " + device.Name + "  " + getProtocolVersion(device) + "  " + device.uuid
            )
        }
        joinList.forEach { device ->
            Logger.e(
                TAG,
                "加组: " + device.Name + "  " + getProtocolVersion(device) + "  " + device.uuid
            )
        }

        val joinCount = joinList.size

        // 一键解组
        val isUngroup = joinList.size == 0 && exitList.size == subList.size
        // A single ungroup command is sent when nothing joins and the exit list is as long as the
        // member list. Example: 3 members, 0 joins and 3 exits takes this path, while 3 members, 0
        // joins and 2 exits goes to per-device MRM4 tasks.
        if (isUngroup) {
            Logger.e(TAG, "一键解组+++")
            // UngroupCallback finishes this run by reporting a status tag and statistics, so this
            // method returns right after posting the command.
            DeviceSettingAction.postDeviceCommand(current, UngroupCallback(current,joinList,exitList, onCompleted))
            return
        }
        // 判断wmrm_version版本号一致
        if (joinList.isNotEmpty()) {
            // The first joiner's wmrm_version is the reference. Any joiner with a different value
            // aborts the whole run before any task starts; TextUtils.equals treats two nulls as
            // equal.
            val mainSlave = joinList.first()
            val isDiff = joinList.isNotEmpty() &&
                    joinList.any { !TextUtils.equals(it.devStatus.wmrm_version, mainSlave.devStatus.wmrm_version) }

            if (isDiff) {
                Logger.e(TAG, "组网结束,加组设备版本号不一致")
                onCompleted.invoke(MrmStatusHelper.diffVersionTag)
                // groupSuccess is cleared after the callback but before the report, so the report
                // sends 0 with type 3.
                groupSuccess = false
                StatisticReporter.getInstance().reportDeviceListStub(
                    current, joinList, exitList,
                    if (groupSuccess) 1 else 0,
                    3,
                    (System.currentTimeMillis() - startTime).toInt()
                )
                return
            }
        }

        // Reached when all joiners share one wmrm_version, or when only exits are requested and
        // not every member leaves.
        managerMRM4Protocol(current, joinList, exitList, onCompleted)
    }

    /**
     * 多房间组网管理
     *
     * - current 支持 MRM 协议且 joinList 中存在不支持 MRM 协议的音箱：
     *   该音箱作为新主音箱，exitList 中的设备从 current 解组，
     *   joinList 其余设备和 current 未退出的子音箱加入新主音箱；
     * - 其他情况：joinList 中的设备加入 current，exitList 中的设备从 current 解组。
     *
     * @param current    当前选中的主音箱
     * @param joinList   待加入组的设备列表
     * @param exitList   待从组中移除的设备列表
     * @param onComplete 组网结束回调，参数：成功个数
     */
    private fun manageMultilRoom(
        current: DeviceItem,
        joinList: ArrayList<DeviceItem>,
        exitList: ArrayList<DeviceItem>,
        onComplete: (Int) -> Unit
    ) {
        Logger.e(TAG, "开始组网")
        Logger.e(
            TAG,
            "主音箱: " + current.Name + "  " + getProtocolVersion(current) + "  " + current.uuid
        )
        // Resetting here means a failure left over from an earlier run does not affect this run's
        // report.
        groupSuccess = true
        startTime = System.currentTimeMillis()

        // Used below both to log the group and, in the master-switch branch, to decide which
        // existing members move to the new master.
        val subList = MrmStatusHelper.getGroupMembers(current)

        subList.forEach { device ->
            Logger.e(
                TAG,
                "   子音箱: " + device.Name + "  " + getProtocolVersion(device) + "  " + device.uuid
            )
        }
        exitList.forEach { device ->
            Logger.e(
                TAG,
                "解组: " + device.Name + "  " + getProtocolVersion(device) + "  " + device.uuid
            )
        }
        joinList.forEach { device ->
            Logger.e(
                TAG,
                "加组: " + device.Name + "  " + getProtocolVersion(device) + "  " + device.uuid
            )
        }

        // 加入组与退出组均为空时直接结束
        if (joinList.isEmpty() && exitList.isEmpty()) {
            Logger.e(TAG, "组网结束")
            onComplete(0)
            return
        }

        // 选出 joinList 中第一个不支持 MRM 协议的设备，作为新主音箱候选
        val mainSlave = joinList.firstOrNull { !MrmStatusHelper.isMrmCapable(it) }

        // current 支持 MRM 协议且 join 列表中存在不支持 MRM 协议的设备，改由该设备作主音箱
        if (MrmStatusHelper.isMrmCapable(current) && mainSlave != null) {
            Logger.e(TAG, "主音箱由 ${current.Name} 变成 ${mainSlave.Name}")
            // 把 mainSlave 从 joinList 挪出去，它将作为新主设备，不再出现在加组列表里
            joinList.remove(mainSlave)

            // Tasks run in the order they are queued: exits from current first, then the remaining
            // joiners, then current's members that are carried over.
            val tasks = mutableListOf<MultiRoomTaskBase>()
            // exitList 中的设备从 current 解组
            exitList.forEach { device ->
                tasks.add(MultiRoomExitTask(current, device))
            }
            // 把 joinList 中剩余的每一台设备都加入新主 mainSlave 的组
            joinList.forEach { device ->
                tasks.add(MultiRoomJoinTask(mainSlave, device))
            }
            // 把当前 current 的历史组员（sub-list）重新挂到新主 mainSlave 之下
            // （去掉即将被解组的 exitList 里的项）
            subList.forEach { device ->
                val isExit = exitList.find {
                    UpnpUuidConverter.getInstance().isSameDevice(it.uuid, device.uuid)
                }
                if (isExit == null) {
                    tasks.add(MultiRoomJoinTask(mainSlave, device))
                }
            }
            // Statistics are sent after onComplete with type 1. joinList no longer contains
            // mainSlave because it was removed above, so the new master is not listed as a joiner.
            runMultiRoomTasks(tasks) { count ->
                Logger.e(TAG, "组网结束")
                onComplete(count)
                StatisticReporter.getInstance().reportDeviceListStub(
                    current, joinList, exitList,
                    if (groupSuccess) 1 else 0,
                    1,
                    (System.currentTimeMillis() - startTime).toInt()
                )
            }
            return
        }

        // Both branches below build the same task list, joins before exits, with current as
        // master.
        if (MrmStatusHelper.isMrmCapable(current)) {
            // 当前支持 MRM 且 join 中没有不支持 MRM 的设备，由 current 加/解组
            val tasks = mutableListOf<MultiRoomTaskBase>()

            joinList.forEach { device ->
                tasks.add(MultiRoomJoinTask(current, device))
            }

            exitList.forEach { device ->
                tasks.add(MultiRoomExitTask(current, device))
            }

            // The count passed on is the number of tasks that reported success, not the number of
            // tasks queued.
            runMultiRoomTasks(tasks) { count ->
                Logger.e(TAG, "组网结束 " + count)
                onComplete(count)
                StatisticReporter.getInstance().reportDeviceListStub(
                    current, joinList, exitList,
                    if (groupSuccess) 1 else 0,
                    1,
                    (System.currentTimeMillis() - startTime).toInt()
                )
            }
        } else {
            // 当前不支持 MRM，由 current 加/解组
            val tasks = mutableListOf<MultiRoomTaskBase>()

            joinList.forEach { device ->
                tasks.add(MultiRoomJoinTask(current, device))
            }

            exitList.forEach { device ->
                tasks.add(MultiRoomExitTask(current, device))
            }

            runMultiRoomTasks(tasks) { count ->
                Logger.e(TAG, "组网结束 " + count)
                onComplete(count)
                StatisticReporter.getInstance().reportDeviceListStub(
                    current, joinList, exitList,
                    if (groupSuccess) 1 else 0,
                    1,
                    (System.currentTimeMillis() - startTime).toInt()
                )
            }
        }
    }

    /**
     * 设置多房间组网：根据选中的设备计算加组、解组列表后组网。
     * @param current      当前主音箱
     * @param selectedList 选中的设备列表（current 自身会被过滤掉）
     * @param listener     组网结束回调
     */
    fun manageMultilRoom(current: DeviceItem, selectedList: List<DeviceItem>, listener: CompletionListener) {
        // 过滤自身
        val filtered = selectedList.filter { it.uuid != current.uuid }
        // append gets selected devices not yet in the group, and remove gets members that were not
        // selected. Example: with members A and B and selection B and C, append is [C] and remove
        // is [A].
        val append = arrayListOf<DeviceItem>()
        val remove = arrayListOf<DeviceItem>()
        // Matching below uses isSameDevice, while the self filter above compares uuid strings
        // directly.
        val subList = MrmStatusHelper.getGroupMembers(current)
        // 追加目标 = 列表中的，但不在当前列表里
        filtered.forEach { item ->
            val isExist = subList.find { device ->
                UpnpUuidConverter.getInstance().isSameDevice(device.uuid, item.uuid)
            }
            if (isExist == null) {
                append.add(item)
            }
        }

        // 删除目标 = 当前列表中的，但不在选择的列表里
        subList.forEach { item ->
            val isExist = filtered.find { device ->
                UpnpUuidConverter.getInstance().isSameDevice(device.uuid, item.uuid)
            }
            if (isExist == null) {
                remove.add(item)
            }
        }

        // Calls the private overload; the success count is dropped, so the listener only learns
        // that grouping ended.
        manageMultilRoom(current, append, remove) {
            listener?.onCompleted()
        }
    }

    //==================================================================================================
    // MRM 协议版
    //==================================================================================================
    /**
     * MRM4 协议版多房间组网管理：构造一批 MultiRoomMRM4ProtocolJoinTask / MultiRoomMRM4ProtocolExitTask
     * 交给 runMultiRoomTasks，完成后回调成功状态并上报统计。
     *
     * @param master     当前主音箱
     * @param joinList   待加入组的设备列表
     * @param exitList   待从组中移除的设备列表
     * @param onComplete 组网结束回调，参数：结果状态
     */
    fun managerMRM4Protocol(
        master: DeviceItem,
        joinList: ArrayList<DeviceItem>,
        exitList: ArrayList<DeviceItem>,
        onComplete: (String) -> Unit
    ) {
        // Joins are queued before exits, so under the 500 ms spacing all joins start before any
        // exit.
        val tasks = mutableListOf<MultiRoomTaskBase>()
        joinList.forEach { device ->
            tasks.add(MultiRoomMRM4ProtocolJoinTask(master, device))
        }
        exitList.forEach { device ->
            tasks.add(MultiRoomMRM4ProtocolExitTask(master, device))
        }

        // onComplete receives successTag whatever the success count; task failures show only as
        // groupSuccess = false in the report.
        runMultiRoomTasks(tasks) { _ ->
            Logger.e(TAG, "组网结束")
            onComplete(MrmStatusHelper.successTag)
            StatisticReporter.getInstance().reportDeviceListStub(
                master, joinList, exitList,
                if (groupSuccess) 1 else 0,
                1,
                (System.currentTimeMillis() - startTime).toInt()
            )
        }
    }

    /**
     * Builds the same selection diff as the public manageMultilRoom, but matches uuid strings
     * directly instead of using isSameDevice. It hands the lists to manageLegacyGroup, which may
     * send a single ungroup command or stop on a wmrm_version mismatch. The listener receives a
     * status tag from MrmStatusHelper rather than a count.
     */
    fun multilRoomMRM4Protocol(
        current: DeviceItem,
        selectedList: List<DeviceItem>,
        listener: MrmResultCallback
    ) {
        // 过滤自身
        val filtered = selectedList.filter { it.uuid != current.uuid }
        val append = arrayListOf<DeviceItem>()
        val remove = arrayListOf<DeviceItem>()
        val subList = MrmStatusHelper.getGroupMembers(current)
        // 追加目标 = 列表中的，但不在当前列表里
        filtered.forEach { item ->
            val isExist = subList.find { device -> device.uuid == item.uuid }
            if (isExist == null) {
                append.add(item)
            }
        }

        // 删除目标 = 当前列表中的，但不在选择的列表里
        subList.forEach { item ->
            val isExist = filtered.find { device -> device.uuid == item.uuid }
            if (isExist == null) {
                remove.add(item)
            }
        }

        manageLegacyGroup(current, append, remove) { status->
            listener?.onResult(status)
        }
    }
}
