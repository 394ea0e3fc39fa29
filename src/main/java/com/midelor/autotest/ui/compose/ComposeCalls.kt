/*
 * Takes plain Float, Long and Int values from Java and wraps them in Compose's value types before
 * calling the real API: a Float becomes Dp, and a Long becomes packed Constraints or a Color. The
 * Modifier functions return the chained Modifier for the caller to keep using. None of them holds
 * state, so they can be called in any order.
 */
@file:JvmName("ComposeCalls")

package com.midelor.autotest.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

// Java-callable forms of the public Compose calls of the autotest screen whose JVM names are
// mangled (Dp, Role and Updater are value classes); each delegates in one line.

fun height(modifier: Modifier, dp: Float): Modifier = modifier.height(dp.dp)

fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

fun clickable(modifier: Modifier, enabled: Boolean, onClick: () -> Unit): Modifier = modifier.clickable(enabled = enabled, onClick = onClick)

fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

fun spacedBy(dp: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(dp.dp)

fun rounded(dp: Float): RoundedCornerShape = RoundedCornerShape(dp.dp)

/**
 * Color(ULong) takes the packed colour value, so the Long must hold those bits; toULong
 * reinterprets them without changing any.
 */
fun border(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))

/**
 * Role.Tab is fixed here, so accessibility services report the element as a tab; the indication
 * argument is passed as null.
 */
fun selectableTab(modifier: Modifier, selected: Boolean, interactionSource: MutableInteractionSource, enabled: Boolean, onClick: () -> Unit): Modifier = modifier.selectable(selected, interactionSource, null, enabled, Role.Tab, onClick)

fun measure(measurable: Measurable, constraints: Long): Placeable = measurable.measure(Constraints(constraints))

fun copyMinHeight(constraints: Long, minHeight: Int): Constraints = Constraints(constraints).copy(minHeight = minHeight)

fun maxWidth(constraints: Long): Int = Constraints(constraints).maxWidth

/**
 * toDp divides pixels by the density, e.g. 90 px at density 3 gives 30f; .value strips the Dp
 * wrapper so Java receives a Float.
 */
fun toDp(density: Density, px: Int): Float = with(density) { px.toDp().value }

/**
 * The cast throws ClassCastException if the boxed object is not a Constraints.
 */
fun unboxConstraints(constraints: Any): Constraints = constraints as Constraints
