/*
 * Runs launcher startup work in timed steps. executePhase1 records the start time and launches one
 * coroutine on the launcher's lifecycle scope. That coroutine waits 50 ms, calls executePhase2,
 * waits 450 ms more, then calls executePhase3, so phase 3 begins about 500 ms after phase 1. Each
 * later phase forwards to its launcher callback at most once, and only while the launcher is
 * neither destroyed nor finishing. destroy cancels the pending coroutine, and the lifecycle scope
 * also cancels it when the launcher is destroyed.
 */
package com.calvofen.launcher

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import unnamed.LoggerHolder
import java.util.concurrent.CancellationException

/**
 * Launcher 分阶段启动管理器
 *
 * 三阶段模型：
 * Phase 1 (Critical): 记录启动起点并调度后续阶段
 * Phase 2 (UI_Ready): Phase 1 之后 50ms 执行
 * Phase 3 (Idle): Phase 2 之后再过 450ms 执行
 *
 */
class LauncherStartupManager(private val launcher: Launcher) {

    /**
     * executePhase1 overwrites this on every call, so destroy cancels only the most recent job.
     */
    private var startupJob: Job? = null

    /** Phase 1 开始时间，仅用于日志 */
    private var startTime: Long = 0L
    /**
     * Each flag is set only after its launcher callback returns, so a callback that throws leaves
     * that phase able to run again.
     */
    private var phase2Completed = false
    private var phase3Completed = false

    /**
     * 取消未完成的启动任务。
     */
    fun destroy() {
        startupJob?.cancel()
        // Clearing the reference makes a repeated destroy do nothing.
        startupJob = null
    }

    // ===================================================================
    // 阶段 1：关键路径
    // ===================================================================

    /**
     * 记录启动起点时间，并调度 Phase 2 与 Phase 3。
     */
    fun executePhase1() {
        startTime = System.currentTimeMillis()
        LoggerHolder.logger.setTag("LauncherStartupManager")
        LoggerHolder.logger.d("Phase 1 (Critical) starting at ${startTime}ms")
        startupJob = launcher.lifecycleScope.launch {
            try {
                // delay suspends without blocking the main thread that lifecycleScope dispatches
                // on.
                delay(50)
                executePhase2()
                delay(450)
                executePhase3()
            } catch (e: CancellationException) {
                LoggerHolder.logger.setTag("LauncherStartupManager")
                LoggerHolder.logger.d("Launcher destroyed before startup phases completed, cancelled cleanly.")
            }
        }
        System.currentTimeMillis()
    }

    // ===================================================================
    // 阶段 2：UI 就绪
    // ===================================================================

    /**
     * Phase 2: UI_Ready，仅执行一次；Launcher 已销毁或正在结束时跳过。
     */
    fun executePhase2() {
        // Whichever call runs first, scheduled or direct, invokes the callback; any later call
        // returns here.
        if (phase2Completed || launcher.isDestroyed || launcher.isFinishing) return
        val phase2Start = System.currentTimeMillis()
        LoggerHolder.logger.setTag("LauncherStartupManager")
        LoggerHolder.logger.d("Phase 2 (UI_Ready) starting at ${phase2Start}ms")

        launcher.onStartupPhase2()

        System.currentTimeMillis()

        phase2Completed = true
    }

    // ===================================================================
    // 阶段 3：空闲期
    // ===================================================================

    /**
     * Phase 3: Idle，仅执行一次；Launcher 已销毁或正在结束时跳过。
     */
    fun executePhase3() {
        if (phase3Completed || launcher.isDestroyed || launcher.isFinishing) return
        val phase3Start = System.currentTimeMillis()
        LoggerHolder.logger.setTag("LauncherStartupManager")
        LoggerHolder.logger.d("Phase 3 (Idle) starting at ${phase3Start}ms")

        launcher.onStartupPhase3()

        System.currentTimeMillis()

        phase3Completed = true
    }

    /**
     * 查询 Phase 2 是否已完成
     */
    fun isPhaseCompleted(): Boolean = phase2Completed

}
