/*
 * Lets the user draw a polygon on a Tencent map by tapping vertices, dragging markers and closing
 * the shape, then hands saving to a dialog and the view model. Taps arrive through onMapClick and
 * onMarkerClick. Drags are caught in dispatchTouchEvent before the map sees them: it picks the
 * nearest marker and sends each move to a handler chosen by whether the shape is closed, whether
 * the marker is a vertex or a midpoint, and where it sits in the list. All handlers share the
 * points list and the circleList of markers, which are edited together at the same indices, plus
 * drag flags that handleMoveTouchEvent resets on release. Each edit redraws the open path with
 * drawLine, or the filled shape with drawPolygon once hasDrawFinish is set.
 */
package com.teldatix.mockmap.ui.mockmap.polygon

import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent

import androidx.appcompat.app.AlertDialog

import cn.wandersnail.commons.util.ScreenUtils

import com.autonavi.amap.mapcore.a_2
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.TencentMapCreatePolygonActivityBinding
import com.teldatix.mockmap.entity.DrawLatLng
import com.teldatix.mockmap.entity.LocationInfo
import com.teldatix.mockmap.ui.dialog.LoadDialog
import com.teldatix.mockmap.utis.PolygonIntersectionChecker
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.Polygon
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions
import com.tencent.tencentmap.mapsdk.maps.model.Polyline
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions

import kotlin.math.pow
import kotlin.math.sqrt

import galbedex.lib.entity.MockMap
import galbedex.lib.ui.BaseBindingActivity

/**
 * Vertices (big markers) and edge midpoints (small markers) alternate in points, starting with a
 * vertex at index 0. While drawing, the list has odd size and ends with a vertex, e.g. [B0, S1,
 * B2, S3, B4]. Closing appends one more midpoint between the last vertex and index 0, so the size
 * becomes even. circleList holds the marker for each entry at the same index, so every handler
 * removes and inserts in both lists together.
 */
class TencentMapCreatePolygonActivity : BaseBindingActivity<CreatePolygonViewModel, TencentMapCreatePolygonActivityBinding>(),
    TencentMap.OnMapClickListener, TencentMap.OnMarkerClickListener {
    /** 已完成绘制 */
    private var hasDrawFinish: Boolean = false

    /** 按下了基点 */
    private var isDrawPress: Boolean = false

    /** 第一个点 */
    private var isFirstPoint: Boolean = false

    /** 最后一个点 */
    private var isLastPoint: Boolean = false

    /** 拖动中的点位置 */
    private var movePosition: Int = -1

    /** 大标记状态 */
    private var pressCircleIsBig: Boolean = false

    /** 中间标记移动 */
    private var moveSignCenter: Boolean = false

    /** 右侧标记移动 */
    private var moveSignRight: Boolean = false

    /** down事件 x轴 */
    private var downX: Int = 0

    /** down事件 y轴 */
    private var downY: Int = 0

    /**
     * Assigned in onCreate from the map fragment; every projection and drawing call goes through
     * it, so no handler may run before onCreate.
     */
    private lateinit var tencentMap: TencentMap

    /** 点排列集合 */
    val points = arrayListOf<DrawLatLng>()

    /** 标记点 集合 */
    private val circleList = arrayListOf<Marker>()

    /** 标记默认范围 */
    private val circleDefault = ScreenUtils.dp2px(20f)

    /** 标记距离 */
    private val distanceMap = hashMapOf<Int, Int>()

    /** 绘制线段 */
    private var polyline: Polyline? = null

    /** 绘制区域 */
    private var polygon: Polygon? = null

    /** 线段颜色 */
    private val lineColor = Color.parseColor("#70C160")

    /**
     * Built on the first tap of the save button and reused after that.
     */
    private val saveDialog: SavePolygonDialog by lazy {
        SavePolygonDialog(this, null, TencentMapCreatePolygonActivitySaveDialogSaveClickClosure(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.tencent_map_create_polygon_activity
    }

    override fun getViewModelClass(): Class<CreatePolygonViewModel> {
        return CreatePolygonViewModel::class.java
    }

    /**
     * Asks for confirmation first, and only the positive button falls through to the default back
     * handling; btnBack in onCreate finishes without asking.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setMessage("确定放弃保存并退出吗？").setPositiveButton("确定") { dialog, which -> super.onBackPressed() }
            .setNegativeButton("取消", null)
            .show()
    }

    override fun onMapClick(latlng: LatLng?) {
        // While a drag is in progress a tap must not add points; isDrawPress is set once the
        // finger moves past the drag threshold and is cleared on release.
        if (isDrawPress) return
        latlng ?: return

        if (!hasDrawFinish) {
            // The first tap only places vertex 0, with no line yet.
            if (points.size == 0) {

                val drawLatlng = DrawLatLng(latlng, true)
                circleList.add(drawBigCircle(latlng, 0))
                points.add(drawLatlng)

                return
            }

            val index = points.size
            // A tap within circleDefault pixels of any existing marker never adds a new vertex. If
            // it lands on a midpoint and the list holds more than one entry, that midpoint is
            // promoted to a vertex instead.
            for (i in 0..index - 1) {
                val screenDistance = getScreenDistance(tencentMap, points[i].tencentMapLatLng, latlng)
                if (screenDistance < circleDefault) {
                    if (points.size > 1 && !points[i].bigCircle) {
                        drawOneBigAndTwoSmallCirclr(i, points[i].tencentMapLatLng)
                    }

                    return
                }
            }

            // A normal tap appends two entries, the midpoint between the current last vertex and
            // the tap, then the tap itself, which keeps the alternation. E.g. [B0] plus a tap
            // gives [B0, S1, B2].
            val centerLatlng =
                getCenterLatlng(points[points.size - 1].tencentMapLatLng, latlng)
            circleList.add(drawSmallCircle(centerLatlng, circleList.size))
            circleList.add(drawBigCircle(latlng, circleList.size))
            points.add(DrawLatLng(centerLatlng, false))
            points.add(DrawLatLng(latlng, true))

            drawLine()
        } else {
            // After closing, a tap near a midpoint promotes it and any other tap is ignored.
            val index = points.size
            for (i in 0..index - 1) {
                val screenDistance = getScreenDistance(tencentMap, points[i].tencentMapLatLng, latlng)
                if (screenDistance < circleDefault) {
                    if (!points[i].bigCircle) {
                        drawOneBigAndTwoSmallCirclr(i, points[i].tencentMapLatLng)
                    }
                    return
                }
            }
        }
    }

    /**
     * Turns the midpoint at index i into a vertex at its own position and adds a new midpoint on
     * each side, so both lists grow by two. E.g. closed [B0,S1,B2,S3,B4,S5] with i=3 becomes
     * [B0,S1,B2,S',B,S'',B4,S5], with S' between B2 and the new vertex and S'' between it and B4.
     * centerPre is computed before the lists change, from the entries at i-1 and i.
     */
    private fun drawOneBigAndTwoSmallCirclr(i: Int, point: LatLng) {
        // Index size-1 holds a midpoint only once the shape is closed, so the following vertex
        // wraps to index 0 and the new midpoint is appended at the end.
        if (i == points.size - 1) {
            val centerPre = getCenterLatlng(
                points[i - 1].tencentMapLatLng,
                points[i].tencentMapLatLng
            )
            circleList.add(i, drawSmallCircle(centerPre, i))
            TencentPolygonUtils.addPoint(centerPre, false, points, i)

            // After the insert at i, the old midpoint marker has shifted to i+1; it is removed and
            // replaced by a big marker at the same spot.
            circleList[i + 1].remove()
            circleList.removeAt(i + 1)
            points.removeAt(i + 1)
            circleList.add(i + 1, drawBigCircle(point, i + 1))
            TencentPolygonUtils.addPoint(point, true, points, i + 1)

            val centerNext = getCenterLatlng(points[i + 1].tencentMapLatLng, points[0].tencentMapLatLng)
            circleList.add(drawSmallCircle(centerNext, circleList.size))
            points.add(DrawLatLng(centerNext, false))

        } else {

            val centerPre = getCenterLatlng(
                points[i - 1].tencentMapLatLng,
                points[i].tencentMapLatLng
            )

            circleList.add(i, drawSmallCircle(centerPre, i))
            TencentPolygonUtils.addPoint(centerPre, false, points, i)

            circleList[i + 1].remove()
            circleList.removeAt(i + 1)
            points.removeAt(i + 1)
            circleList.add(i + 1, drawBigCircle(point, i + 1))
            TencentPolygonUtils.addPoint(point, true, points, i + 1)

            // points[i+2] is the vertex that followed the old midpoint, now two places after the
            // new vertex.
            val centerNext = getCenterLatlng(
                points[i + 1].tencentMapLatLng,
                points[i + 2].tencentMapLatLng
            )

            circleList.add(i + 2, drawSmallCircle(centerNext, i + 2))
            TencentPolygonUtils.addPoint(centerNext, false, points, i + 2)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // With two or fewer entries there is nothing to drag, so events go straight to the default
        // dispatch.
        if (points.size <= 2) return super.dispatchTouchEvent(ev)

        try {
            when {
                MotionEvent.ACTION_DOWN == ev.action -> {
                    // The down position is kept so later moves can be measured from it; a drag
                    // counts only once the finger has moved more than 10 dp.
                    downX = ev.x.toInt()
                    downY = ev.y.toInt()
                }
                //移动事件
                MotionEvent.ACTION_MOVE == ev.action -> {
                    if (isDrawPress) {
                        //按下了标记点
                        handlePressEvent(ev)
                    } else {
                        //如未按下标志点 检测手指移动距离 超过阈值则查找按下的标志点
                        val distance = sqrt(
                            (downX - ev.x.toInt()).toDouble().pow(2.0) + (downY - ev.y.toInt()).toDouble().pow(2.0)
                        )
                        // isDrawPress is set even when no marker is under the finger, so until
                        // release onMapClick ignores taps and handlePressEvent returns at once.
                        if (distance > ScreenUtils.dp2px(10f)) {
                            isDrawPress = true
                            handleDownTouchEvent(ev)
                        }
                    }
                }
                //释放事件
                MotionEvent.ACTION_UP == ev.action -> {
                    //恢复地图操作
                    handleMoveTouchEvent()
                }
            }
        } catch (e: Exception) {
        }

        // Exceptions from the handlers are caught above, and every event, handled or not, is then
        // passed on to the default dispatch.
        return super.dispatchTouchEvent(ev)
    }

    /** 拖动结束 恢复状态和地图手势 */
    private fun handleMoveTouchEvent() {
        // Runs on finger release and clears all drag state, including moveSignCenter and
        // moveSignRight, so the next split of a midpoint inserts again instead of replacing.
        isDrawPress = false
        pressCircleIsBig = false
        movePosition = -1
        moveSignCenter = false
        moveSignRight = false
        isFirstPoint = false
        isLastPoint = false
        // Turning all gestures back on would also enable rotation and tilt, so those two must be
        // switched off after this call, not before.
        tencentMap.uiSettings.setAllGesturesEnabled(true)
        tencentMap.uiSettings.isRotateGesturesEnabled = false
        tencentMap.uiSettings.isTiltGesturesEnabled = false
    }

    private fun handleDownTouchEvent(ev: MotionEvent) {
        val motionPosition: IntArray
        // The map is cleared and refilled at every drag start, because only the entry with the
        // lowest value is used.
        distanceMap.clear()
        for (i in 0..points.size - 1) {
            //按照屏幕距离判断
            val point = tencentMap.projection.toScreenLocation(points[i].tencentMapLatLng)
            val pow = (ev.x - point.x).toDouble().pow(2.0)
            // The value stored for index i is what a_2.a returns for the y difference, 2.0 and the
            // squared x difference; it is then compared with circleDefault as a pixel distance.
            val path = a_2.a((ev.y - point.y).toDouble(), 2.0, pow).toInt()
            distanceMap[i] = path
        }
        //查询最近的点然后判断距离是否小于圈范围
        motionPosition = getKeyOfMinValue(distanceMap)
        // Only a marker within circleDefault of the finger starts a marker drag; otherwise
        // movePosition stays -1 and the map keeps its gestures.
        if (motionPosition[1] < circleDefault) {
            //按下了标志点
            isDrawPress = true
            //锁定点击位置 防止地图移动
            tencentMap.uiSettings.setAllGesturesEnabled(false)

            // movePosition indexes both points and circleList, and pressCircleIsBig chooses the
            // vertex or midpoint handlers for the rest of the drag.
            movePosition = motionPosition[0]
            pressCircleIsBig = points[motionPosition[0]].bigCircle
        }
    }

    /** 拖动中处理 */
    private fun handlePressEvent(ev: MotionEvent) {
        //没有按在点上
        if (movePosition == -1) {
            // -1 means the drag began away from every marker.
            return
        }

        // Open and closed shapes use different neighbour rules, since only a closed shape wraps
        // from the last entry back to index 0.
        if (!hasDrawFinish) {
            handleCommonPress(ev)
        } else {
            handleFinishPress(ev)
        }
    }

    /**
     * 处理普通绘制时的拖动
     * @ev 触摸事件
     */
    private fun handleCommonPress(ev: MotionEvent) {
        // The finger position is converted to map coordinates once per move and reused by every
        // branch.
        val point = tencentMap.projection.fromScreenLocation(Point(ev.x.toInt(), ev.y.toInt()))
        if (pressCircleIsBig) {
            when (movePosition) {
                // Dragging vertex 0 of an open path rebuilds only the midpoint after it, from
                // vertex 2 and the new position.
                0 -> {
                    circleList[0].remove()
                    circleList.removeAt(0)
                    points.removeAt(0)
                    circleList.add(0, drawBigCircle(point, 0))
                    TencentPolygonUtils.addPoint(point, true, points, 0)
                    val centerNext = getCenterLatlng(points[2].tencentMapLatLng, point)
                    circleList[1].remove()
                    circleList.removeAt(1)
                    points.removeAt(1)
                    circleList.add(1, drawSmallCircle(centerNext, 1))
                    TencentPolygonUtils.addPoint(centerNext, false, points, 1)

                    drawLine()
                }
                // The last vertex of an open path has no midpoint after it, so only the one at
                // movePosition-1 is rebuilt, from the vertex at movePosition-2.
                points.size - 1 -> {
                    val centerPre = getCenterLatlng(
                        points[movePosition - 2].tencentMapLatLng,
                        point
                    )
                    circleList[movePosition - 1].remove()
                    circleList.removeAt(movePosition - 1)
                    points.removeAt(movePosition - 1)
                    circleList.add(movePosition - 1, drawSmallCircle(centerPre, movePosition - 1))
                    TencentPolygonUtils.addPoint(centerPre, false, points, movePosition - 1)

                    circleList[movePosition].remove()
                    circleList.removeAt(movePosition)
                    points.removeAt(movePosition)
                    circleList.add(movePosition, drawBigCircle(point, movePosition))
                    TencentPolygonUtils.addPoint(point, true, points, movePosition)

                    drawLine()
                }
                else -> {
                    // An inner vertex rebuilds both neighbouring midpoints, using the vertices two
                    // places before and after it.
                    val centerPre = getCenterLatlng(
                        points[movePosition - 2].tencentMapLatLng,
                        point
                    )
                    circleList[movePosition - 1].remove()
                    circleList.removeAt(movePosition - 1)
                    points.removeAt(movePosition - 1)
                    circleList.add(movePosition - 1, drawSmallCircle(centerPre, movePosition - 1))
                    TencentPolygonUtils.addPoint(centerPre, false, points, movePosition - 1)

                    circleList[movePosition].remove()
                    circleList.removeAt(movePosition)
                    points.removeAt(movePosition)
                    circleList.add(movePosition, drawBigCircle(point, movePosition))
                    TencentPolygonUtils.addPoint(point, true, points, movePosition)

                    val centerNext = getCenterLatlng(
                        points[movePosition + 2].tencentMapLatLng,
                        point
                    )
                    circleList[movePosition + 1].remove()
                    circleList.removeAt(movePosition + 1)
                    points.removeAt(movePosition + 1)
                    circleList.add(movePosition + 1, drawSmallCircle(centerNext, movePosition + 1))
                    TencentPolygonUtils.addPoint(centerNext, false, points, movePosition + 1)

                    drawLine()
                }
            }
        } else {
            // Dragging a midpoint splits its edge. isLastPoint and isFirstPoint lock in the choice
            // made on the first move, because the split inserts entries and the index tests stop
            // matching on later moves.
            if (movePosition == points.size - 1 || isLastPoint) {
                handleSmallCircleIsLastPoint(point)
                isLastPoint = true
            } else if (movePosition == 1 || isFirstPoint) {
                handleSmallCircleIsFirstPoint(ev, point)
                isFirstPoint = true
            } else {
                handleSmallCircleNotLastPoint(ev, point)
            }
        }
    }

    /**
     * 处理完成后的拖动移动
     * @ev 触摸事件
     */
    private fun handleFinishPress(ev: MotionEvent) {
        val point = tencentMap.projection.fromScreenLocation(Point(ev.x.toInt(), ev.y.toInt()))
        if (pressCircleIsBig) {
            //当前是大圈
            if (0 == movePosition || isFirstPoint) {
                isFirstPoint = true
                handleBigCircleIsFirtPoint(ev, point)
            } else if (movePosition == points.size - 2 || isLastPoint) {
                isLastPoint = true
                handleBigCircleIsLastPoint(ev, point)
            } else {
                handleBigCircleNotFirtPoint(ev, point)
            }
        } else {
            //当前是小圈
            if (movePosition == points.size - 1 || isLastPoint) {
                //小圈是最后一个点
                isLastPoint = true
                handleSmallCircleIsLastPoint(point)
            } else if (movePosition == 1 || isFirstPoint) {
                //是第一个点
                isFirstPoint = true
                handleSmallCircleIsFirstPoint(ev, point)
            } else {
                handleSmallCircleNotLastPoint(ev, point)
            }
        }
    }

    //点击大圈 不是第一个点
    private fun handleBigCircleNotFirtPoint(ev: MotionEvent, point: LatLng) {
        //点击位置位于大圈上时
        //上一个小圈
        val centerPre = getCenterLatlng(points[movePosition - 2].tencentMapLatLng, point)
        // Each step removes the old marker and entry and inserts a fresh one at the same index, so
        // list sizes stay fixed and movePosition keeps pointing at the dragged vertex.
        circleList[movePosition - 1].remove()
        circleList.removeAt(movePosition - 1)
        points.removeAt(movePosition - 1)
        circleList.add(movePosition - 1, drawSmallCircle(centerPre, movePosition - 1))
        TencentPolygonUtils.addPoint(centerPre, false, points, movePosition - 1)
        //大圈
        circleList[movePosition].remove()
        circleList.removeAt(movePosition)
        points.removeAt(movePosition)
        circleList.add(movePosition, drawBigCircle(point, movePosition))
        TencentPolygonUtils.addPoint(point, true, points, movePosition)
        //下一个小圈
        val centerNext = getCenterLatlng(points[movePosition + 2].tencentMapLatLng, point)
        circleList[movePosition + 1].remove()
        circleList.removeAt(movePosition + 1)
        points.removeAt(movePosition + 1)
        circleList.add(movePosition + 1, drawSmallCircle(centerNext, movePosition + 1))
        TencentPolygonUtils.addPoint(centerNext, false, points, movePosition + 1)

        // A closed shape is redrawn as a filled polygon rather than a line.
        drawPolygon()
    }

    //点击大圈 是倒数第二个点
    private fun handleBigCircleIsLastPoint(ev: MotionEvent, point: LatLng) {
        // This midpoint is taken in screen space, from the neighbour's pixel position and the raw
        // touch coordinates, rather than by sending point back through getCenterLatlng.
        val centerPre = tencentMap.projection.toScreenLocation(points[movePosition - 2].tencentMapLatLng)
        val centerPreCircle = Point(avg(centerPre.x, ev.x.toInt()), avg(centerPre.y, ev.y.toInt()))
        val centerPrePoint = tencentMap.projection.fromScreenLocation(centerPreCircle)
        circleList[movePosition - 1].remove()
        circleList.removeAt(movePosition - 1)
        points.removeAt(movePosition - 1)
        circleList.add(movePosition - 1, drawSmallCircle(centerPrePoint, movePosition - 1))
        TencentPolygonUtils.addPoint(centerPrePoint, false, points, movePosition - 1)

        //大圈
        circleList[movePosition].remove()
        circleList.removeAt(movePosition)
        points.removeAt(movePosition)
        circleList.add(movePosition, drawBigCircle(point, movePosition))
        TencentPolygonUtils.addPoint(point, true, points, movePosition)

        // The midpoint after the last vertex is the closing one at movePosition+1, so its far end
        // is vertex 0.
        val centerNex = tencentMap.projection.toScreenLocation(points[0].tencentMapLatLng)
        val centerNexCircle = Point(avg(centerNex.x, ev.x.toInt()), avg(centerNex.y, ev.y.toInt()))
        val centerNexPoint = tencentMap.projection.fromScreenLocation(centerNexCircle)
        circleList[movePosition + 1].remove()
        circleList.removeAt(movePosition + 1)
        points.removeAt(movePosition + 1)
        circleList.add(movePosition + 1, drawSmallCircle(centerNexPoint, movePosition + 1))
        TencentPolygonUtils.addPoint(centerNexPoint, false, points, movePosition + 1)

        drawPolygon()
    }

    //点击大圈 是第一个点
    private fun handleBigCircleIsFirtPoint(ev: MotionEvent, point: LatLng) {
        // The midpoint before vertex 0 is the last entry, between the last vertex at size-2 and
        // the dragged point; it is removed from the end and appended again.
        val centerPre = (points[points.size - 2].tencentMapLatLng)
        val centerPreCircle = getCenterLatlng(centerPre, point)

        circleList[circleList.size - 1].remove()
        circleList.removeAt(circleList.size - 1)

        circleList.add(drawSmallCircle(centerPreCircle, circleList.size))
        points.removeAt(points.size - 1)
        points.add(DrawLatLng(centerPreCircle, false))

        //画新的
        circleList[0].remove()
        circleList.removeAt(0)
        points.removeAt(0)
        circleList.add(0, drawBigCircle(point, 0))
        TencentPolygonUtils.addPoint(point, true, points, 0)

        // Index 2 is the next vertex, so the midpoint at 1 is rebuilt from it and the new
        // position.
        val centerNex = points[2].tencentMapLatLng
        val centerNexCircle = getCenterLatlng(centerNex, point)
        circleList[1].remove()
        circleList.removeAt(1)
        points.removeAt(1)
        circleList.add(1, drawSmallCircle(centerNexCircle, 1))
        TencentPolygonUtils.addPoint(centerNexCircle, false, points, 1)

        drawPolygon()
    }

    //小圈 不是第一个点也不是最后一个点
    private fun handleSmallCircleNotLastPoint(ev: MotionEvent, point: LatLng) {
        // On the first move this splits the edge. The midpoint at movePosition is recomputed
        // against the previous vertex, a vertex at the finger is inserted at movePosition+1 and a
        // new midpoint at movePosition+2, so both lists grow by two. E.g. [.., B, S(m), B, ..]
        // becomes [.., B, S', F, S'', B, ..]. Later moves in the same drag replace the inserted
        // entries instead, as moveSignCenter and moveSignRight direct.
        val centerPre = tencentMap.projection.toScreenLocation(points[movePosition - 1].tencentMapLatLng)
        val centerPreCircle = Point(avg(centerPre.x, ev.x.toInt()), avg(centerPre.y, ev.y.toInt()))
        val centerPrePoint = tencentMap.projection.fromScreenLocation(centerPreCircle)
        //前中心点
        circleList[movePosition].remove()
        circleList.removeAt(movePosition)
        points.removeAt(movePosition)
        circleList.add(movePosition, drawSmallCircle(centerPrePoint, movePosition))
        TencentPolygonUtils.addPoint(centerPrePoint, false, points, movePosition)

        //大圈
        if (moveSignCenter) {
            circleList[movePosition + 1].remove()
            circleList.removeAt(movePosition + 1)
            points.removeAt(movePosition + 1)
            circleList.add(movePosition + 1, drawBigCircle(point, movePosition + 1))
            TencentPolygonUtils.addPoint(point, true, points, movePosition + 1)
        } else {
            circleList.add(movePosition + 1, drawBigCircle(point, movePosition + 1))
            TencentPolygonUtils.addPoint(point, true, points, movePosition + 1)
            moveSignCenter = true
        }

        //后中心点
        val centerNex =
            tencentMap.projection.toScreenLocation(if (moveSignRight) points[movePosition + 3].tencentMapLatLng else points[movePosition + 2].tencentMapLatLng)
        // Before the split the old following vertex sits at movePosition+2; once the new midpoint
        // exists it has shifted to movePosition+3.
        val centerNexCircle = Point(avg(centerNex.x, ev.x.toInt()), avg(centerNex.y, ev.y.toInt()))
        val centerNexPoint = tencentMap.projection.fromScreenLocation(centerNexCircle)
        if (moveSignRight) {
            circleList[movePosition + 2].remove()
            circleList.removeAt(movePosition + 2)
            points.removeAt(movePosition + 2)
            circleList.add(movePosition + 2, drawSmallCircle(centerNexPoint, movePosition + 2))
            TencentPolygonUtils.addPoint(centerNexPoint, false, points, movePosition + 2)
        } else {
            circleList.add(movePosition + 2, drawSmallCircle(centerNexPoint, movePosition + 2))
            TencentPolygonUtils.addPoint(centerNexPoint, false, points, movePosition + 2)
            moveSignRight = true
        }

        // The same split serves open and closed shapes, so the redraw follows hasDrawFinish.
        if (hasDrawFinish) {
            drawPolygon()
        } else {
            drawLine()
        }
    }

    //小圈是最后一个点
    private fun handleSmallCircleIsLastPoint(point: LatLng) {
        // The edge being split runs from the vertex at movePosition-1 around to vertex 0, so new
        // entries go at the end of both lists.
        val centerPre = (points[movePosition - 1].tencentMapLatLng)
        val centerPreCircle = getCenterLatlng(centerPre, point)

        //前中心点
        circleList[movePosition].remove()
        circleList.removeAt(movePosition)
        points.removeAt(movePosition)
        circleList.add(movePosition, drawSmallCircle(centerPreCircle, movePosition))
        TencentPolygonUtils.addPoint(centerPreCircle, false, points, movePosition)

        if (moveSignCenter) {
            circleList[movePosition + 1].remove()
            circleList.removeAt(movePosition + 1)
            points.removeAt(movePosition + 1)
            circleList.add(movePosition + 1, drawBigCircle(point, movePosition + 1))
            TencentPolygonUtils.addPoint(point, true, points, movePosition + 1)
        } else {
            // On the first move the new vertex and the new closing midpoint are appended, because
            // the dragged midpoint was the final entry.
            circleList.add(drawBigCircle(point, circleList.size))
            points.add(DrawLatLng(point, true))
            moveSignCenter = true
        }

        // The final midpoint always lies between the dragged point and vertex 0.
        val centerLast = points[0].tencentMapLatLng
        val centerLastCircle = getCenterLatlng(centerLast, point)
        if (moveSignRight) {
            circleList[movePosition + 2].remove()
            circleList.removeAt(movePosition + 2)
            points.removeAt(movePosition + 2)
            circleList.add(movePosition + 2, drawSmallCircle(centerLastCircle, movePosition + 2))
            TencentPolygonUtils.addPoint(centerLastCircle, false, points, movePosition + 2)
        } else {
            circleList.add(drawSmallCircle(centerLastCircle, circleList.size))
            points.add(DrawLatLng(centerLastCircle, false))
            moveSignRight = true
        }

        if (hasDrawFinish) {
            drawPolygon()
        } else {
            drawLine()
        }
    }

    //小圈是第一个点
    private fun handleSmallCircleIsFirstPoint(ev: MotionEvent, point: LatLng) {
        //点击位置位于小圈上时
        //前中心点
        val centerPre = tencentMap.projection.toScreenLocation(points[0].tencentMapLatLng)
        // With movePosition 1 the previous vertex is index 0, so this works like
        // handleSmallCircleNotLastPoint except that it reads points[0] directly.
        val centerPreCircle = Point(avg(centerPre.x, ev.x.toInt()), avg(centerPre.y, ev.y.toInt()))
        val centerPrePoint = tencentMap.projection.fromScreenLocation(centerPreCircle)
        circleList[movePosition].remove()
        circleList.removeAt(movePosition)
        points.removeAt(movePosition)
        circleList.add(movePosition, drawSmallCircle(centerPrePoint, movePosition))
        TencentPolygonUtils.addPoint(centerPrePoint, false, points, movePosition)

        if (moveSignCenter) {
            circleList[movePosition + 1].remove()
            circleList.removeAt(movePosition + 1)
            points.removeAt(movePosition + 1)
            circleList.add(movePosition + 1, drawBigCircle(point, movePosition + 1))
            TencentPolygonUtils.addPoint(point, true, points, movePosition + 1)
        } else {
            circleList.add(movePosition + 1, drawBigCircle(point, movePosition + 1))
            TencentPolygonUtils.addPoint(point, true, points, movePosition + 1)
            moveSignCenter = true
        }

        //中心点
        val centerNex = tencentMap.projection.toScreenLocation(
            if (moveSignRight) {
                points[movePosition + 3].tencentMapLatLng
            } else {
                points[movePosition + 2].tencentMapLatLng
            }
        )
        val centerNexCircle = Point(avg(centerNex.x, ev.x.toInt()), avg(centerNex.y, ev.y.toInt()))
        val centerNexPoint = tencentMap.projection.fromScreenLocation(centerNexCircle)
        if (moveSignRight) {
            circleList[movePosition + 2].remove()
            circleList.removeAt(movePosition + 2)
            points.removeAt(movePosition + 2)
            circleList.add(movePosition + 2, drawSmallCircle(centerNexPoint, movePosition + 2))
            TencentPolygonUtils.addPoint(centerNexPoint, false, points, movePosition + 2)
        } else {
            circleList.add(movePosition + 2, drawSmallCircle(centerNexPoint, movePosition + 2))
            TencentPolygonUtils.addPoint(centerNexPoint, false, points, movePosition + 2)
            moveSignRight = true
        }

        if (hasDrawFinish) {
            drawPolygon()
        } else {
            drawLine()
        }
    }

    /**
     * Tapping vertex 0 of an open path closes it: the midpoint between the last vertex and vertex
     * 0 is appended, the polygon is drawn and hasDrawFinish is set. The vertex test compares
     * latitude and longitude for exact equality.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        // With two or fewer entries the tap is not consumed and false goes back to the map.
        if (points.size <= 2) return false
        if (!hasDrawFinish) {
            if (marker!!.position.latitude == points[0].tencentMapLatLng.latitude &&
                marker.position.longitude == points[0].tencentMapLatLng.longitude
            ) {
                //添加首尾之间的中心点
                val pointCenter =
                    getCenterLatlng(
                        points[points.size - 1].tencentMapLatLng,
                        points[0].tencentMapLatLng
                    )
                circleList.add(drawSmallCircle(pointCenter, circleList.size))
                points.add(DrawLatLng(pointCenter, false))
                drawPolygon()
                hasDrawFinish = true
            }
        }

        return true
    }

    /**
     * Floor of the mean of two ints without overflow, as the shared bits plus half the differing
     * bits. E.g. avg(3, 6): 3 and 6 = 2, 3 xor 6 = 5, 5 shr 1 = 2, so the result is 4, the floor
     * of 4.5.
     */
    private fun avg(i: Int, i1: Int) = (i and i1) + ((i xor i1) shr 1)

    /** 构建大圈 就是白框的那种 */
    private fun drawBigCircle(point: LatLng, i: Int): Marker {
        // Anchored at its centre so the icon sits on the coordinate. The title records the index
        // given at creation and is not updated when later inserts shift entries.
        return tencentMap.addMarker(
            MarkerOptions(point)
                .anchor(0.5f, 0.5f)
                .title("$i")
                .icon(
                    BitmapDescriptorFactory.fromView
                    (layoutInflater.inflate(R.layout.map_draw_marker_big_white, null))
                )
        )
    }

    /** 获取屏幕上两个点间的距离 */
    private fun getScreenDistance(
        tencentMap: TencentMap,
        latLng1: LatLng?,
        latLng2: LatLng?
    ): Float {
        // Both points are projected to the screen, so the result is a pixel value comparable with
        // circleDefault; it is what a_2.a returns for the y difference, 2.0 and the squared x
        // difference.
        val point1 = tencentMap.projection.toScreenLocation(latLng1)
        val point2 = tencentMap.projection.toScreenLocation(latLng2)
        val pow = (point1.x - point2.x).toDouble().pow(2.0)
        return a_2.a((point1.y - point2.y).toDouble(), 2.0, pow).toFloat()
    }

    /** 获取中心点 */
    private fun getCenterLatlng(preLatlng: LatLng, latlng: LatLng): LatLng {
        // The midpoint is found in screen pixels and projected back, so it is halfway on screen at
        // the current zoom, which can differ from halfway in latitude and longitude. E.g. pixels
        // (100,200) and (301,400) give (200,300).
        val point1 = tencentMap.projection.toScreenLocation(preLatlng)
        val point2 = tencentMap.projection.toScreenLocation(latlng)
        val centerPoint = Point(avg(point1.x, point2.x), avg(point1.y, point2.y))
        val centerLatlng = tencentMap.projection.fromScreenLocation(centerPoint)

        return centerLatlng
    }

    /** 构建小圈 */
    private fun drawSmallCircle(lng: LatLng?, i: Int): Marker {
        // Same anchoring and index title as drawBigCircle, with the small icon.
        return tencentMap.addMarker(
            MarkerOptions(lng)
                .anchor(0.5f, 0.5f)
                .title("$i")
                .icon(BitmapDescriptorFactory.fromView(layoutInflater.inflate(R.layout.map_draw_marker_small_white, null)))
        )
    }

    /** 画完后更新圈 主要用于显示中间的蒙版色块 */
    private fun drawPolygon() {
        // Removing both overlays first leaves a single outline on the map, whether the previous
        // draw was a line or a polygon.
        polyline?.remove()
        polygon?.remove()

        val polygonOp = PolygonOptions()
        val list = ArrayList<LatLng>()
        // Midpoints are included as polygon vertices along with the big markers.
        for (i in 0..points.size - 1) {
            polygonOp.add(points[i].tencentMapLatLng)
            list.add(points[i].tencentMapLatLng)
        }

        // When PolygonIntersectionChecker reports a self-intersection the fill becomes translucent
        // red instead of translucent black, showing that the shape crosses itself.
        val hasOverlap = PolygonIntersectionChecker.hasSelfIntersection(list, tencentMap)
        if (hasOverlap) {
            polygonOp.strokeWidth(2f).strokeColor(Color.WHITE).fillColor(Color.parseColor("#80FF0000"))
        } else {
            polygonOp.strokeWidth(2f).strokeColor(Color.WHITE).fillColor(Color.parseColor("#66000000"))
        }

        // zIndex 100 keeps the polygon below the polyline's 999.
        polygon = tencentMap.addPolygon(polygonOp.zIndex(100))
    }

    private fun drawLine() {
        // Draws an open path through every entry in order, midpoints included, without joining
        // last to first. Removing the polygon here also clears the filled shape after undo reopens
        // it.
        polyline?.remove()
        polygon?.remove()
        // An empty list leaves no line on the map, e.g. after undoing the first vertex.
        if (points.size <= 0) return

        polyline = tencentMap.addPolyline(PolylineOptions().addAll(drawLatlngToMapLatlng(points)).width(2f).color(lineColor).zIndex(999))
    }

    private fun drawLatlngToMapLatlng(list: List<DrawLatLng>): ArrayList<LatLng> {
        // Copies the coordinates in order, because the polyline takes map LatLng values, not
        // DrawLatLng.
        val result = ArrayList<LatLng>()
        for (i in 0..list.size - 1) {
            result.add(list[i].tencentMapLatLng)
        }

        return result
    }

    /**
     * 按比较器排序后取第一项的键和值
     */
    private fun getKeyOfMinValue(map: Map<Int, Int>): IntArray {
        // Returns [key, value] of the entry the comparator closure ranks first;
        // handleDownTouchEvent treats these as the nearest marker index and its distance. All
        // entries are copied before sorting, and an empty map throws at list[0].
        val result = IntArray(2)
        val list = ArrayList(map.entries)
        list.sortWith { o1, o2 -> TencentMapCreatePolygonActivityGetKeyOfMinValueClosure.invoke(o1, o2) }
        result[0] = list[0].key
        result[1] = list[0].value
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel

        // Both extras are required; the !! throws if the launching intent leaves either one out.
        val locatinoInfo = intent.getParcelableExtra<LocationInfo>("location_info")!!

        binding.btnBack.setOnClickListener { finish() }

        val mockMap = intent.getParcelableExtra<MockMap>("mock_map")!!
        viewModel.mockMap = mockMap

        // The map object is read straight from the new fragment and used right away for settings,
        // listeners and the camera.
        val supportMapFragment = SupportMapFragment.newInstance(this)

        supportFragmentManager.beginTransaction().replace(R.id.mapView, supportMapFragment).commit()

        tencentMap = supportMapFragment.map

        tencentMap.uiSettings.setScaleViewEnabled(false)

        // Taps and marker taps go to this activity's onMapClick and onMarkerClick.
        tencentMap.setOnMapClickListener(this)
        tencentMap.setOnMarkerClickListener(this)

        //设置标题
        binding.tvTitle.text = "绘制区域"

        val pointTragger = LatLng(locatinoInfo.latitude, locatinoInfo.longitude)
        // Opens on the passed location at zoom 18.
        tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pointTragger, 18f))

        // On a closed shape, undo removes only the closing midpoint and reopens the path. On an
        // open path it removes the last vertex and the midpoint before it, e.g. [B0, S1, B2]
        // becomes [B0] and [B0] becomes empty. drawLine then redraws the path and also removes any
        // polygon.
        binding.btnUndo.setOnClickListener {
            if (hasDrawFinish) {
                //已经画完 移除最后的点
                circleList[circleList.size - 1].remove()
                circleList.removeAt(circleList.size - 1)
                points.removeAt(points.size - 1)

                hasDrawFinish = false
            } else {

                // The indexes of circleList and points match, so the size checks on circleList
                // also guard points.
                if (circleList.size > 0) {
                    //删除新添加的大标记
                    circleList[circleList.size - 1].remove()
                    circleList.removeAt(circleList.size - 1)
                    points.removeAt(points.size - 1)

                    if (circleList.size > 1) {
                        //删除小标记
                        circleList[circleList.size - 1].remove()
                        circleList.removeAt(circleList.size - 1)

                        //移除中间点
                        points.removeAt(points.size - 1)
                    }
                }
            }
            drawLine()
        }

        binding.btnClear.setOnClickListener {
            //清除点
            val iterator = circleList.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                next.remove()
            }

            circleList.clear()

            points.clear()

            //清除区域块
            polygon?.remove()
            polyline?.remove()
            // Resetting hasDrawFinish lets the next tap start a new open path.
            hasDrawFinish = false
        }

        binding.btnSave.setOnClickListener {
            // The dialog's save closure was given this activity when the dialog was built.
            saveDialog.show()
        }

        val loadDialog = LoadDialog(this)
        // Loading state from the view model shows or hides the LoadDialog through this closure.
        val loadingObserver = TencentMapCreatePolygonActivityOnCreateSavingClosure(loadDialog)
        viewModel.loading.observe(this) {
            loadingObserver.invoke(it)
        }

        // A successful save closes the screen.
        viewModel.saveSuccess.observe(this) {
            finish()
        }
    }
}
