/*
 * Lets the user outline an area on an AMap map by tapping vertices, then dragging, inserting and
 * closing them into a polygon that is saved through the view model. Two parallel lists hold the
 * outline: points stores coordinates with a big/small flag, and circleList stores the matching
 * markers. Each edit touches both lists at the same index. Vertices ("big" markers) alternate with
 * midpoints ("small" markers), so every edge carries a handle that can be dragged or tapped to
 * split it. Map clicks append vertices or promote midpoints, and tapping the first vertex closes
 * the shape. dispatchTouchEvent turns drags on markers into calls to the handle* methods, which
 * rewrite entries in place and redraw through drawLine while open or drawPolygon once closed.
 */
package com.teldatix.mockmap.ui.mockmap.polygon

import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import cn.wandersnail.commons.util.ScreenUtils
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.AmapCreatePolygonActivityBinding
import com.teldatix.mockmap.entity.DrawLatLng
import com.teldatix.mockmap.entity.LocationInfo
import com.teldatix.mockmap.ui.dialog.LoadDialog
import com.teldatix.mockmap.utis.PolygonIntersectionChecker
import galbedex.lib.entity.MockMap
import galbedex.lib.ui.BaseBindingActivity
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Acts as its own map-click and marker-click listener; both are registered in onCreate.
 */
class AMapCreatePolygonActivity : BaseBindingActivity<CreatePolygonViewModel, AmapCreatePolygonActivityBinding>(),
    AMap.OnMapClickListener, AMap.OnMarkerClickListener {
    /**
     * Read from the MapView in onCreate. Its projection converts between LatLng and screen pixels
     * at the current camera, and every midpoint and hit test depends on that conversion.
     */
    private lateinit var aMap: AMap //高德地图示例
    /**
     * At most one polygon and one polyline are shown; drawLine and drawPolygon each remove both
     * before adding a new overlay.
     */
    private var polygon: Polygon? = null
    private var polyline: Polyline? = null
    /**
     * Set when the first vertex is tapped to close the shape. It routes drags to handleFinishPress
     * and redraws to drawPolygon, and is cleared by undo and delete.
     */
    private var hasDrawFinish = false //是否画完

    /**
     * Ordered vertices and midpoints. While open, vertices sit at even indices (B0,S1,B2,…) and
     * the list ends on a vertex. Closing appends one more midpoint, between the last vertex and
     * points[0], so the last vertex then sits at points.size - 2.
     */
    val points = ArrayList<DrawLatLng>()
    /**
     * Markers kept index-for-index with points. Replacing an entry means calling remove() on the
     * marker and then updating both lists at the same index.
     */
    private val circleList = ArrayList<Marker>()
    /**
     * Hit radius in pixels (20dp at the device density), used for tap hits and for picking up a
     * marker to drag.
     */
    private val circleDefault = ScreenUtils.dp2px(20F)

    /**
     * Index of the entry being dragged, or -1 when no marker was picked up; handlePressEvent
     * ignores moves while it is -1.
     */
    private var movePosition: Int = -1
    /**
     * Whether the picked entry is a vertex, read once at pick-up.
     */
    private var pressCircleIsBig = false

    /**
     * Screen position of ACTION_DOWN, used to tell a drag from a tap.
     */
    private var downX = 0
    private var downY = 0

    /**
     * True from the first move beyond 10dp until ACTION_UP, and onMapClick ignores clicks while it
     * is set. It is set even when no marker was near; movePosition then stays -1 and map gestures
     * stay on, so the map pans as usual.
     */
    private var isDrawPress = false

    /**
     * Entry index mapped to its pixel distance from the touch, rebuilt at each drag start.
     */
    private val distanceMap = HashMap<Int, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // The launching intent must carry both "location_info" and "mock_map"; a missing extra
        // throws on !!.
        val locationInfo = intent.getParcelableExtra<LocationInfo>("location_info")!!
        binding.backButton.setOnClickListener {
            finish()
        }
        val mockMap = intent.getParcelableExtra<MockMap>("mock_map")!!
        viewModel.mockMap = mockMap

        // The MapView must receive the activity lifecycle calls; this one runs before map is read,
        // and the overrides below forward the rest.
        binding.mapView.onCreate(savedInstanceState)
        aMap = binding.mapView.map
        aMap.uiSettings.setZoomControlsEnabled(false)
        aMap.uiSettings.setRotateGesturesEnabled(false)// 是否可以旋转地图
        aMap.uiSettings.setTiltGesturesEnabled(false)// 关闭3D视角

        aMap.setOnMapClickListener(this)
        aMap.setOnMarkerClickListener(this)
        // Shows the map content approval number under a fixed caption.
        binding.numberText.text = "高德软件有限公司\n${aMap.mapContentApprovalNumber}"
        binding.titleText.text = "绘制区域"


        val loc = LatLng(locationInfo.latitude, locationInfo.longitude)
        // Starts centred on the passed location at zoom 18.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 18F))

        // Removes what the last tap added. When closed, only the closing midpoint goes and the
        // shape reopens. When open, the last vertex goes and, if more than one entry remains, the
        // midpoint before it too: B0,S1,B2 becomes B0, and B0 alone becomes empty. drawLine then
        // replaces any polygon with a polyline.
        binding.undoButton.setOnClickListener {
            if (hasDrawFinish) {
                circleList[circleList.size - 1].remove()
                circleList.removeAt(circleList.size - 1)
                points.removeAt(points.size - 1)
                hasDrawFinish = false
            } else {
                if (circleList.size > 0) {
                    circleList[circleList.size - 1].remove()
                    circleList.removeAt(circleList.size - 1)
                    points.removeAt(points.size - 1)
                    if (circleList.size > 1) {
                        circleList[circleList.size - 1].remove()
                        circleList.removeAt(circleList.size - 1)
                        points.removeAt(points.size - 1)
                    }
                }

            }
            drawLine()
        }

        // Clears every marker, both overlays and both lists, and reopens drawing.
        binding.deleteButton.setOnClickListener {
            for (marker in circleList) {
                marker.remove()
            }
            circleList.clear()
            points.clear()
            polygon?.remove()
            polyline?.remove()
            hasDrawFinish = false
        }

        // The save dialog is created lazily on its first use here.
        binding.saveButton.setOnClickListener {
            saveDialog.show()
        }

        // Loading state goes to a handler that holds the loading dialog; a successful save closes
        // the screen.
        val loadDialog = LoadDialog(this)
        val loadingHandler = AMapCreatePolygonActivityOnCreateSavingClosure(loadDialog)
        viewModel.loading.observe(this) { loadingHandler(it) }

        viewModel.saveSuccess.observe(this) {
            finish()
        }
    }

    /**
     * Sees touches before the map does so markers can be dragged. Dragging only works once there
     * are at least three entries (B0,S1,B2). A move more than 10dp from the down point starts a
     * drag and picks the nearest entry, later moves go to handlePressEvent, and ACTION_UP resets
     * the drag state. Exceptions are swallowed, and every event still continues to the normal
     * dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (points.size <= 2) {
            return super.dispatchTouchEvent(ev)
        }
        try {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x.toInt()
                    downY = ev.y.toInt()
                }

                MotionEvent.ACTION_MOVE -> {
                    if (isDrawPress) {
                        handlePressEvent(ev)
                    } else {
                        // Straight-line pixel distance from the down point, e.g. down at (100,100)
                        // and move to (106,108) gives 10 pixels.
                        val distance =
                            sqrt((downX - ev.x.toInt()).toDouble().pow(2.0) + (downY - ev.y.toInt()).toDouble()
                                .pow(2.0))
                        if (distance > ScreenUtils.dp2px(10F)) {
                            isDrawPress = true
                            handleDownTouchEvent(ev)
                        }
                    }
                }

                // The reset runs before super passes the UP on, so isDrawPress is already false
                // when the map receives it.
                MotionEvent.ACTION_UP -> {
                    handleMoveTouchEvent()
                }
            }
        } catch (_: Exception) {

        }


        return super.dispatchTouchEvent(ev)
    }

    /**
     * Finds the entry closest on screen to the touch. The drag takes hold only if that entry is
     * within circleDefault: map gestures are switched off so the map doesn't pan under the finger,
     * and the index and vertex flag are recorded.
     */
    private fun handleDownTouchEvent(event: MotionEvent) {
        distanceMap.clear()
        for (i in 0 until points.size) {
            val pt = aMap.projection.toScreenLocation(points[i].aMapLatLng)
            val di = sqrt(
                (event.x - pt.x).toDouble().pow(2.0) + (event.y - pt.y).toDouble().pow(2.0)
            ).toInt()
            distanceMap[i] = di
        }
        val keyOfMinValue = getKeyOfMinValue(distanceMap)
        if (keyOfMinValue[1] < circleDefault) {
            isDrawPress = true
            aMap.uiSettings.setAllGesturesEnabled(false)
            movePosition = keyOfMinValue[0]
            pressCircleIsBig = points[movePosition].bigCircle
        }
    }

    /**
     * Ends a drag on ACTION_UP. setAllGesturesEnabled(true) also turns rotate and tilt back on, so
     * they are disabled again right after. Clearing moveSignCenter/Right and
     * isFirstPoint/isLastPoint makes the next drag of a midpoint insert a fresh vertex.
     */
    private fun handleMoveTouchEvent() {
        isDrawPress = false
        pressCircleIsBig = false
        movePosition = -1
        moveSignCenter = false
        moveSignRight = false

        isFirstPoint = false
        isLastPoint = false
        aMap.uiSettings.setAllGesturesEnabled(true)
        aMap.uiSettings.setRotateGesturesEnabled(false)// 是否可以旋转地图
        aMap.uiSettings.setTiltGesturesEnabled(false)// 关闭3D视角
    }

    /**
     * Chooses the open or the closed handler for one drag move.
     */
    private fun handlePressEvent(ev: MotionEvent) {
        if (movePosition == -1) return
        if (hasDrawFinish) {
            handleFinishPress(ev)
        } else {
            handleCommonPress(ev)
        }
    }

    /**
     * Drag handling while the outline is open. A dragged vertex moves to the finger, and the
     * midpoints beside it are recomputed: index 0 has only a right neighbour and the last index
     * only a left one. A dragged midpoint is handed to the small-circle handlers, which split its
     * edge.
     */
    private fun handleCommonPress(ev: MotionEvent) {
        val drawLatLng = aMap.projection.fromScreenLocation(Point(ev.x.toInt(), ev.y.toInt()))
        if (pressCircleIsBig) {
            // First vertex: B0 is replaced at the finger, then S1 becomes the midpoint of
            // points[2] and the finger.
            if (movePosition == 0) {
                circleList[0].remove()
                circleList.removeAt(0)
                points.removeAt(0)
                val bigCircler = drawBigCircle(drawLatLng, 0)
                circleList.add(0, bigCircler)
                points.add(0, DrawLatLng(drawLatLng.latitude, drawLatLng.longitude, true))

                val centerLatlng = getCenterLatlng(getLatLng(points[2]), drawLatLng)
                circleList[1].remove()
                circleList.removeAt(1)
                points.removeAt(1)
                circleList.add(1, drawSmallCircle(centerLatlng, 1))
                points.add(1, DrawLatLng(centerLatlng, false))

                drawLine()
            } else if (movePosition == points.size - 1) {//最后一个位置的大圆
                // Last vertex: the midpoint before it is recomputed from points[movePosition - 2]
                // before the vertex itself is replaced.
                val latLng = getLatLng(points[movePosition - 2])
                val centerLatlng = getCenterLatlng(latLng, drawLatLng)
                circleList[movePosition - 1].remove()
                circleList.removeAt(movePosition - 1)
                points.removeAt(movePosition - 1)
                circleList.add(movePosition - 1, drawSmallCircle(centerLatlng, movePosition - 1))
                points.add(movePosition - 1, DrawLatLng(centerLatlng, false))

                circleList[movePosition].remove()
                circleList.removeAt(movePosition)
                points.removeAt(movePosition)
                val bigCircler = drawBigCircle(drawLatLng, movePosition)
                circleList.add(movePosition, bigCircler)
                points.add(movePosition, DrawLatLng(drawLatLng, true))
                drawLine()
            } else {//不是最后一个位置的大圆
                // Middle vertex: the midpoints at movePosition ± 1 are recomputed against the
                // vertices at movePosition ± 2.
                val latLng = getLatLng(points[movePosition - 2])
                val centerLatlng = getCenterLatlng(latLng, drawLatLng)
                circleList[movePosition - 1].remove()
                circleList.removeAt(movePosition - 1)
                points.removeAt(movePosition - 1)
                circleList.add(movePosition - 1, drawSmallCircle(centerLatlng, movePosition - 1))
                points.add(movePosition - 1, DrawLatLng(centerLatlng, false))

                circleList[movePosition].remove()
                circleList.removeAt(movePosition)
                points.removeAt(movePosition)
                val bigCircler = drawBigCircle(drawLatLng, movePosition)
                circleList.add(movePosition, bigCircler)
                points.add(movePosition, DrawLatLng(drawLatLng, true))

                val latLngNext = getLatLng(points[movePosition + 2])
                val centerLatlngNext = getCenterLatlng(latLngNext, drawLatLng)
                circleList[movePosition + 1].remove()
                circleList.removeAt(movePosition + 1)
                points.removeAt(movePosition + 1)
                circleList.add(movePosition + 1, drawSmallCircle(centerLatlngNext, movePosition + 1))
                points.add(movePosition + 1, DrawLatLng(centerLatlngNext, false))

                drawLine()
            }
        } else {
            // The flags pin the branch chosen on the first move. Splitting an edge grows the list,
            // so a test such as movePosition == points.size - 1 no longer holds on later moves.
            if (movePosition == points.size - 1 || isLastPoint) {
                handleSmallCircleIsLastPoint(drawLatLng)
                isLastPoint = true
            } else if (movePosition == 1 || isFirstPoint) {
                handleSmallCircleIsFirstPoint(ev, drawLatLng)
                isFirstPoint = true
            } else {
                handleSmallCircleNotLastPoint(ev, drawLatLng)
            }
        }


    }

    /**
     * Same as handleCommonPress but for the closed shape, where the list ends on a midpoint: the
     * last vertex is at points.size - 2, and the first vertex's left neighbour wraps to the end of
     * the list.
     */
    private fun handleFinishPress(ev: MotionEvent) {
        val drawLatLng = aMap.projection.fromScreenLocation(Point(ev.x.toInt(), ev.y.toInt()))
        if (pressCircleIsBig) {
            if (movePosition == 0 || isFirstPoint) {
                isFirstPoint = true
                handleBigCircleIsFirtPoint(ev, drawLatLng)
            } else if (movePosition == points.size - 2 || isLastPoint) {
                isLastPoint = true
                handleBigCircleIsLastPoint(ev, drawLatLng)
            } else {
                //大圆
                handleBigCircleNotFirtPoint(ev, drawLatLng)
            }
        } else {
            if (movePosition == points.size - 1 || isLastPoint) {//点的数量是一样的
                isLastPoint = true
                handleSmallCircleIsLastPoint(drawLatLng)
            } else if (movePosition == 1 || isFirstPoint) {
                isFirstPoint = true
                handleSmallCircleIsFirstPoint(ev, drawLatLng)
            } else {
                handleSmallCircleNotLastPoint(ev, drawLatLng)
            }
        }
    }

    /**
     * True once the current midpoint drag has inserted its new vertex at movePosition + 1; later
     * moves replace that vertex instead of inserting again.
     */
    private var moveSignCenter = false
    /**
     * True once the current midpoint drag has inserted the trailing midpoint at movePosition + 2.
     */
    private var moveSignRight = false
    /**
     * Fixed for the whole drag once the first-index or last-index branch is taken.
     */
    private var isFirstPoint = false //点的数量是一样的
    private var isLastPoint = false //点的数量是一样的

    /**
     * 小圆点不是最后一个点 不是第一个点
     */
    private fun handleSmallCircleNotLastPoint(event: MotionEvent, drawlatlng: LatLng) {
        //1.小圆
        //1.1 上一个大圆位置 记录下上一个点
        val pt1 = aMap.projection.toScreenLocation(points[movePosition - 1].aMapLatLng)
        // Dragging a midpoint splits its edge. The dragged entry becomes the midpoint between the
        // previous vertex and the finger, a vertex goes at the finger at movePosition + 1, and a
        // midpoint toward the next vertex goes at movePosition + 2. Averages are taken in screen
        // pixels: a previous vertex at (100,200) and the finger at (180,260) give (140,230).
        val pt2 = Point(avg(pt1.x, event.x.toInt()), avg(pt1.y, event.y.toInt()))
        val newSmallCirclePoint = aMap.projection.fromScreenLocation(pt2)
        //1.2 记录当前的点
        circleList[movePosition].remove()
        circleList.removeAt(movePosition)
        points.removeAt(movePosition)
        circleList.add(movePosition, drawSmallCircle(newSmallCirclePoint, movePosition))
        points.add(movePosition, DrawLatLng(newSmallCirclePoint, false))
        //1.3 大圆 点击位置的
        if (moveSignCenter) {
            circleList[movePosition + 1].remove()
            circleList.removeAt(movePosition + 1)
            points.removeAt(movePosition + 1)
            val circle = drawBigCircle(drawlatlng, movePosition + 1)
            circleList.add(movePosition + 1, circle)
            points.add(movePosition + 1, DrawLatLng(drawlatlng, true))
        } else {
            val circle = drawBigCircle(drawlatlng, movePosition + 1)
            circleList.add(movePosition + 1, circle)
            points.add(movePosition + 1, DrawLatLng(drawlatlng, true))
            moveSignCenter = true
        }

        //1.4 下一个大圆位置
        val pt3 = aMap.projection.toScreenLocation(if (moveSignRight) points[movePosition + 3].aMapLatLng else points[movePosition + 2].aMapLatLng)
        val pt4 = Point(avg(pt3.x, event.x.toInt()), avg(pt3.y, event.y.toInt()))
        val nextSmallCirclePoint = aMap.projection.fromScreenLocation(pt4)

        if (moveSignRight) {
            circleList[movePosition + 2].remove()
            circleList.removeAt(movePosition + 2)
            points.removeAt(movePosition + 2)
            circleList.add(movePosition + 2, drawSmallCircle(nextSmallCirclePoint, movePosition + 2))
            points.add(movePosition + 2, DrawLatLng(nextSmallCirclePoint, false))
        } else {
            circleList.add(movePosition + 2, drawSmallCircle(nextSmallCirclePoint, movePosition + 2))
            points.add(movePosition + 2, DrawLatLng(nextSmallCirclePoint, false))
            moveSignRight = true
        }

        // A midpoint can be dragged in either state, so the matching redraw is picked here.
        if (hasDrawFinish) {
            drawPolygon()
        } else {
            drawLine()
        }
    }


    /**
     * 大圆点 不是最后一个点 不是第一个点
     */
    private fun handleBigCircleNotFirtPoint(event: MotionEvent, drawlatlng: LatLng) {
        // Closed shape, middle vertex: the vertex moves to the finger, and the midpoints at
        // movePosition ± 1 are recomputed against the vertices at movePosition ± 2.
        val leftPoint = points[movePosition - 2].aMapLatLng
        val centerLatlng = getCenterLatlng(leftPoint, drawlatlng)
        circleList[movePosition - 1].remove()
        circleList.removeAt(movePosition - 1)
        points.removeAt(movePosition - 1)
        circleList.add(movePosition - 1, drawSmallCircle(centerLatlng, movePosition - 1))
        points.add(movePosition - 1, DrawLatLng(centerLatlng, false))

        circleList[movePosition].remove()
        circleList.removeAt(movePosition)
        points.removeAt(movePosition)
        val bigCircler = drawBigCircle(drawlatlng, movePosition)
        circleList.add(movePosition, bigCircler)
        points.add(movePosition, DrawLatLng(drawlatlng, true))

        val rightPoint = points[movePosition + 2].aMapLatLng
        val centerLatlngNext = getCenterLatlng(rightPoint, drawlatlng)
        circleList[movePosition + 1].remove()
        circleList.removeAt(movePosition + 1)
        points.removeAt(movePosition + 1)
        circleList.add(movePosition + 1, drawSmallCircle(centerLatlngNext, movePosition + 1))
        points.add(movePosition + 1, DrawLatLng(centerLatlngNext, false))

        //画多边形
        drawPolygon()
    }

    /**
     * 大圆点 不是最后一个点 是第一个点
     */
    private fun handleBigCircleIsFirtPoint(event: MotionEvent, drawlatlng: LatLng) {
        // Closed shape, first vertex. Its left neighbour is the closing midpoint at the end of the
        // list, computed against the last vertex at points.size - 2. The end entry is rewritten
        // first, then B0, then S1 against points[2].
        val preBigLatLn = points[points.size - 2].aMapLatLng
        val preSmallCircleLatlng = getCenterLatlng(preBigLatLn, drawlatlng)
        circleList[circleList.size - 1].remove()
        circleList.removeAt(circleList.size - 1)
        // Passes the size after removal, which is the index the new marker takes.
        circleList.add(drawSmallCircle(preSmallCircleLatlng, circleList.size))
        points.removeAt(points.size - 1)
        points.add(DrawLatLng(preSmallCircleLatlng, false))
        //更新第一个大球的位置
        circleList[0].remove()
        circleList.removeAt(0)
        points.removeAt(0)
        val bigcircle = drawBigCircle(drawlatlng, 0)
        circleList.add(0, bigcircle)
        points.add(0, DrawLatLng(drawlatlng, true))

        //更新第一个大球右边的小球的位置
        val nextBigLatLn = points[2].aMapLatLng
        val nextSmallCircleLatlng = getCenterLatlng(nextBigLatLn, drawlatlng)

        circleList[1].remove()
        circleList.removeAt(1)
        points.removeAt(1)
        circleList.add(1, drawSmallCircle(nextSmallCircleLatlng, 1))
        points.add(1, DrawLatLng(nextSmallCircleLatlng, false))
        //画多边形
        drawPolygon()
    }

    /**
     * 小圆点 是第一个点
     */
    private fun handleSmallCircleIsFirstPoint(event: MotionEvent, drawlatlng: LatLng) {
        // The same edge split as handleSmallCircleNotLastPoint for the midpoint at index 1, whose
        // previous vertex is points[0].
        val pt1 = aMap.projection.toScreenLocation(points[0].aMapLatLng)
        val pt2 = Point(avg(pt1.x, event.x.toInt()), avg(pt1.y, event.y.toInt()))
        val newSmallCirclePoint = aMap.projection.fromScreenLocation(pt2)
        //1.2 记录当前的点

        circleList[movePosition].remove()
        circleList.removeAt(movePosition)
        points.removeAt(movePosition)
        circleList.add(movePosition, drawSmallCircle(newSmallCirclePoint, movePosition))
        points.add(movePosition, DrawLatLng(newSmallCirclePoint, false))
        //1.3 大圆 点击位置的

        if (moveSignCenter) {
            circleList[movePosition + 1].remove()
            circleList.removeAt(movePosition + 1)
            points.removeAt(movePosition + 1)
            val circle = drawBigCircle(drawlatlng, movePosition + 1)
            circleList.add(movePosition + 1, circle)
            points.add(movePosition + 1, DrawLatLng(drawlatlng, true))
        } else {
            val circle = drawBigCircle(drawlatlng, movePosition + 1)
            circleList.add(movePosition + 1, circle)
            points.add(movePosition + 1, DrawLatLng(drawlatlng, true))
            moveSignCenter = true
        }

        //1.4 下一个大圆位置
        val pt3 = aMap.projection.toScreenLocation(if (moveSignRight) points[movePosition + 3].aMapLatLng else points[movePosition + 2].aMapLatLng)
        val pt4 = Point(avg(pt3.x, event.x.toInt()), avg(pt3.y, event.y.toInt()))
        val nextSmallCirclePoint = aMap.projection.fromScreenLocation(pt4)

        if (moveSignRight) {
            circleList[movePosition + 2].remove()
            circleList.removeAt(movePosition + 2)
            points.removeAt(movePosition + 2)
            circleList.add(movePosition + 2, drawSmallCircle(nextSmallCirclePoint, movePosition + 2))
            points.add(movePosition + 2, DrawLatLng(nextSmallCirclePoint, false))
        } else {
            circleList.add(movePosition + 2, drawSmallCircle(nextSmallCirclePoint, movePosition + 2))
            points.add(movePosition + 2, DrawLatLng(nextSmallCirclePoint, false))
            moveSignRight = true
        }

        // Reached from both the open and the closed handlers, so the redraw follows hasDrawFinish.
        if (hasDrawFinish) {
            //画多边形
            drawPolygon()
        } else {
            drawLine()
        }
    }

    /**
     * 大圆点 是最后一个点
     */
    private fun handleBigCircleIsLastPoint(event: MotionEvent, drawlatlng: LatLng) {
        // Closed shape, last vertex at points.size - 2. The midpoint before it is recomputed, the
        // vertex moves to the finger, and the closing midpoint at movePosition + 1 is recomputed
        // against points[0].
        val pt1 = aMap.projection.toScreenLocation(points[movePosition - 2].aMapLatLng)
        val pt2 = Point(avg(pt1.x, event.x.toInt()), avg(pt1.y, event.y.toInt()))
        val newSmallCirclePoint = aMap.projection.fromScreenLocation(pt2)

        circleList[movePosition - 1].remove()
        circleList.removeAt(movePosition - 1)
        points.removeAt(movePosition - 1)
        circleList.add(movePosition - 1, drawSmallCircle(newSmallCirclePoint, movePosition - 1))
        points.add(movePosition - 1, DrawLatLng(newSmallCirclePoint, false))
        //更新最后一个大球的位置
        circleList[movePosition].remove()
        circleList.removeAt(movePosition)
        points.removeAt(movePosition)
        val bigcircle = drawBigCircle(drawlatlng, movePosition)
        circleList.add(movePosition, bigcircle)
        points.add(movePosition, DrawLatLng(drawlatlng, true))

        val pt3 = aMap.projection.toScreenLocation(points[0].aMapLatLng)
        val pt4 = Point(avg(pt3.x, event.x.toInt()), avg(pt3.y, event.y.toInt()))
        val nextSmallCirclePoint = aMap.projection.fromScreenLocation(pt4)

        //1.4 下一个大圆位置
        circleList[movePosition + 1].remove()
        circleList.removeAt(movePosition + 1)
        points.removeAt(movePosition + 1)
        circleList.add(movePosition + 1, drawSmallCircle(nextSmallCirclePoint, movePosition + 1))
        points.add(movePosition + 1, DrawLatLng(nextSmallCirclePoint, false))
        //画多边形
        drawPolygon()
    }

    /**
     * 小圆点 是最后一个点
     */
    private fun handleSmallCircleIsLastPoint(drawlatlng: LatLng) {
        // Splits the edge when the dragged midpoint is the final entry, as the closing midpoint is
        // once the shape is closed. On the first move, the new vertex and the midpoint after it
        // are appended to the end of the list. Later moves replace them at movePosition + 1 and +
        // 2. The trailing midpoint is aimed at points[0], so the shape still closes on the first
        // vertex.
        val preBigLatLn = getLatLng(points[movePosition - 1])
        val newSmallCirclePoint = getCenterLatlng(preBigLatLn, drawlatlng)

        circleList[movePosition].remove()
        circleList.removeAt(movePosition)
        points.removeAt(movePosition)
        circleList.add(movePosition, drawSmallCircle(newSmallCirclePoint, movePosition))
        points.add(movePosition, DrawLatLng(newSmallCirclePoint, false))

        if (moveSignCenter) {
            circleList[movePosition + 1].remove()
            circleList.removeAt(movePosition + 1)
            points.removeAt(movePosition + 1)
            val circle = drawBigCircle(drawlatlng, movePosition + 1)
            circleList.add(movePosition + 1, circle)
            points.add(movePosition + 1, DrawLatLng(drawlatlng, true))
        } else {
            val circle = drawBigCircle(drawlatlng, circleList.size)
            circleList.add(circle)
            points.add(DrawLatLng(drawlatlng, true))
            moveSignCenter = true
        }

        val nextBigLatLn = points[0].aMapLatLng
        val nextSmallCirclePoint = getCenterLatlng(nextBigLatLn, drawlatlng)
        //1.4 下一个大圆位置
        if (moveSignRight) {
            circleList[movePosition + 2].remove()
            circleList.removeAt(movePosition + 2)
            points.removeAt(movePosition + 2)
            circleList.add(movePosition + 2, drawSmallCircle(nextSmallCirclePoint, movePosition + 2))
            points.add(movePosition + 2, DrawLatLng(nextSmallCirclePoint, false))
        } else {
            circleList.add(drawSmallCircle(nextSmallCirclePoint, circleList.size))
            points.add(DrawLatLng(nextSmallCirclePoint, false))
            moveSignRight = true
        }

        if (hasDrawFinish) {
            //画多边形
            drawPolygon()
        } else {
            drawLine()
        }
    }


    /**
     * keyvalue取平均值
     */
    private fun avg(value1: Int, value2: Int): Int {
        // Floor of the mean, computed without forming value1 + value2: the shared bits plus half
        // of the differing bits. avg(3, 6) = (3 and 6) + (5 shr 1) = 2 + 2 = 4, and avg(-3, 2) = 0
        // + (-1 shr 1) = -1, which is floor(-0.5), so off-screen negative coordinates also work.
        return (value1 and value2) + ((value1 xor value2) shr 1)
    }

    /**
     * 画折线
     */
    private val lineColor = Color.parseColor("#70C160")
    /**
     * Used while open: draws one polyline through every entry, midpoints included, above the
     * polygon's z-index. With an empty list, the old overlays are only removed.
     */
    private fun drawLine() {
        polyline?.remove() //删除上次画的折线
        polygon?.remove()

        if (points.size > 0) {
            polyline = aMap.addPolyline(
                PolylineOptions()// 定义一个PolylineOptions对象
                    .addAll(drawLatlngToAMapLatlng(points)) // 为PolylineOptions对象补充地图位置点集
                    .width(2F).color(lineColor)//宽度和颜色
                    .zIndex(999F) // 设置线覆盖物的 Z 轴次序.
            )
        }
    }

    /**
     * 画多边形
     */
    private fun drawPolygon() {
        // Used once closed: rebuilds the polygon from all entries and asks
        // PolygonIntersectionChecker whether the outline crosses itself. Crossing outlines get a
        // translucent red fill and others a translucent dark fill (Color.parseColor reads
        // #AARRGGBB). The polygon sits below the polyline's z-index.
        polyline?.remove() //删除上次画的折线
        polygon?.remove()

        val options = PolygonOptions()
        val list = ArrayList<LatLng>()
        for (i in points.indices) {
            val latLng = getLatLng(points[i])
            options.add(latLng)
            list.add(latLng)
        }

        val intersection = PolygonIntersectionChecker.hasSelfIntersection(list, aMap)
        val add = if (intersection) {
            options.strokeWidth(2F).strokeColor(Color.WHITE)
                .fillColor(Color.parseColor("#80FF0000"))
        } else {
            options.strokeWidth(2F).strokeColor(Color.WHITE)
                .fillColor(Color.parseColor("#66000000"))
        }
        polygon = aMap.addPolygon(add.zIndex(100F))
    }

    /**
     * Collects each entry's aMapLatLng in list order for the polyline.
     */
    private fun drawLatlngToAMapLatlng(list: List<DrawLatLng>): ArrayList<LatLng> {
        val aMapLatlngList = ArrayList<LatLng>()
        for (i in 0 until list.size) {
            aMapLatlngList.add(list[i].aMapLatLng)
        }

        return aMapLatlngList
    }


    /**
     * 画小圆点
     */
    private fun drawSmallCircle(latLng: LatLng, osition: Int): Marker {
        // Adds a marker centred on latLng, using the small-marker layout as its icon; its title
        // holds the index passed in at creation.
        val circle = aMap.addMarker(
            MarkerOptions().position(latLng) //设置标注点，必选参数.
                .anchor(0.5f, 0.5f) //设置锚点，即图片显示时的中心对准点.
                .title("$osition")
                .icon(
                    BitmapDescriptorFactory.fromView(
                        layoutInflater.inflate(
                            R.layout.map_draw_marker_small_white, null
                        )
                    )
                )//构造MarkerOptions.
        )
        return circle
    }

    /**
     * 画中大圆点
     */
    private fun drawBigCircle(latLng: LatLng, position: Int): Marker {
        // Like drawSmallCircle, but with the big-marker layout for vertices.
        val circle = aMap.addMarker(
            MarkerOptions().position(latLng) //设置标注点，必选参数.
                .anchor(0.5f, 0.5f) //设置锚点，即图片显示时的中心对准点.
                .title("${position}")
                .icon(
                    BitmapDescriptorFactory.fromView(
                        layoutInflater.inflate(
                            R.layout.map_draw_marker_big_white, null
                        )
                    )
                )//构造MarkerOptions.
        )
        return circle
    }


    /**
     * 画小球的中心点
     */
    private fun drawOneBigAndTwoSmallCirclr(position: Int, latLng: LatLng) {
        // Promotes the midpoint at position to a vertex at latLng, its own spot. A midpoint
        // between the previous vertex and it is inserted at position, the old entry (now at
        // position + 1) is replaced by a vertex, and a midpoint toward the next vertex follows.
        // B0,S1,B2 with position 1 becomes B0,s,B,s,B2. For the last index, the next vertex is
        // points[0] and the new midpoint is appended. No redraw is made here.
        if (position == points.size - 1) {
            val preBigLatLn = getLatLng(points[position - 1])
            val currentBigLatLn = getLatLng(points[position])
            val smallCirclePoint = getCenterLatlng(preBigLatLn, currentBigLatLn)
            circleList.add(position, drawSmallCircle(smallCirclePoint, position))
            points.add(position, DrawLatLng(smallCirclePoint.latitude, smallCirclePoint.longitude, false))

            circleList[position + 1].remove()
            circleList.removeAt(position + 1)
            points.removeAt(position + 1)
            circleList.add(position + 1, drawBigCircle(latLng, position + 1))
            points.add(position + 1, DrawLatLng(latLng.latitude, latLng.longitude, true))

            val nextBigLatLn = getLatLng(points[position + 1])
            val nextSmallCirclePoint = getCenterLatlng(nextBigLatLn, getLatLng(points[0]))
            circleList.add(drawSmallCircle(nextSmallCirclePoint, circleList.size))
            points.add(DrawLatLng(nextSmallCirclePoint.latitude, nextSmallCirclePoint.longitude, false))
        } else {
            val preBigLatLn = getLatLng(points[position - 1])
            val currentBigLatLn = getLatLng(points[position])
            val smallCirclePoint = getCenterLatlng(preBigLatLn, currentBigLatLn)
            circleList.add(position, drawSmallCircle(smallCirclePoint, position))
            points.add(position, DrawLatLng(smallCirclePoint.latitude, smallCirclePoint.longitude, false))

            circleList[position + 1].remove()
            circleList.removeAt(position + 1)
            points.removeAt(position + 1)
            circleList.add(position + 1, drawBigCircle(latLng, position + 1))
            points.add(position + 1, DrawLatLng(latLng.latitude, latLng.longitude, true))

            val nextBigLatLn = getLatLng(points[position + 1])
            val nextSmallCirclePoint = getCenterLatlng(nextBigLatLn, getLatLng(points[position + 2]))
            circleList.add(position + 2, drawSmallCircle(nextSmallCirclePoint, position + 2))
            points.add(position + 2, DrawLatLng(nextSmallCirclePoint.latitude, nextSmallCirclePoint.longitude, false))
        }
    }

    /**
     * 获取上面一个点和下面一个点的中心点 用户画小球
     */
    private fun getCenterLatlng(latLng: LatLng, drawlatlng: LatLng): LatLng {
        // Midpoint taken in screen pixels and projected back, so it lies on the segment as drawn
        // at the current camera.
        val pt1 = aMap.projection.toScreenLocation(latLng)
        val pt2 = aMap.projection.toScreenLocation(drawlatlng)
        val pt3 = Point(avg(pt1.x, pt2.x), avg(pt1.y, pt2.y))

        return aMap.projection.fromScreenLocation(pt3)
    }


    /**
     * 返回按钮 回退保存判断
     */
    override fun onBackPressed() {
        // System back asks for confirmation before leaving, while binding.backButton finishes
        // without asking.
        val builder = AlertDialog.Builder(this)
        builder.setMessage("确定放弃保存并退出吗？")
        builder.setPositiveButton("确定") { p0, p1 -> super.onBackPressed() }
        builder.setNegativeButton("取消", null)
        builder.show()
    }

    override fun getViewModelClass(): Class<CreatePolygonViewModel> =
        CreatePolygonViewModel::class.java
    override fun getLayoutId(): Int =
        R.layout.amap_create_polygon_activity

    /**
     * Forwarding to the MapView happens after the activity's own callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    /**
     * Built on the first save tap and given this activity through the closure.
     */
    private val saveDialog: SavePolygonDialog by lazy {
        SavePolygonDialog(this, null, AMapCreatePolygonActivitySaveDialogSaveClickClosure(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    /**
     * Taps build the outline and are ignored during a drag. Once closed, a tap within
     * circleDefault of a midpoint promotes it and every other tap does nothing. While open, the
     * first tap places B0; a tap near an entry promotes it only if it is a midpoint and there is
     * more than one entry, and is otherwise swallowed. Any other tap appends a midpoint and a
     * vertex.
     */
    override fun onMapClick(latLng: LatLng?) {
        if (isDrawPress) return
        val drawLatLng = latLng ?: return
        if (hasDrawFinish) { //绘制完毕
            for (i in points.indices) {
                val circleLatlng = points[i]
                val drawLatLng1 = LatLng(circleLatlng.latitude, circleLatlng.longitude)
                val distance1 = getScreenDistance(aMap, drawLatLng1, drawLatLng)
                if (distance1 < circleDefault) { //点击作用区域判定
                    if (!circleLatlng.bigCircle) { //小圆点
                        drawOneBigAndTwoSmallCirclr(i, drawLatLng1)
                    }
                    return
                }
            }
            return
        }

        //0.确定第一个点 起点
        if (points.size == 0) {
            val drawLatlng = DrawLatLng(drawLatLng.latitude, drawLatLng.longitude, true)
            circleList.add(drawBigCircle(drawLatLng, 0))
            points.add(drawLatlng)
            return
        }

        // Entries are checked in list order, so the first one within range wins, not necessarily
        // the nearest.
        for (i in points.indices) {
            val circleLatlng = points[i]
            val drawLatLng1 = LatLng(circleLatlng.latitude, circleLatlng.longitude)
            val distance1 = getScreenDistance(aMap, drawLatLng1, drawLatLng)
            if (distance1 < circleDefault) {
                if (points.size > 1) {
                    if (!circleLatlng.bigCircle) { //小圆点 转为大圆点
                        drawOneBigAndTwoSmallCirclr(i, drawLatLng1)
                    }
                }
                return
            }
        }

        //1.记录点击的点
        val smallCircleLatlng = getCenterLatlng(getLatLng(points[points.size - 1]), drawLatLng)
        // The midpoint is placed between the last entry and the tap. With one entry, it gets title
        // 1 and the vertex title 2, because circleList.size grows between the two calls.
        circleList.add(drawSmallCircle(smallCircleLatlng, circleList.size))
        circleList.add(drawBigCircle(drawLatLng, circleList.size))
        points.add(DrawLatLng(smallCircleLatlng.latitude, smallCircleLatlng.longitude, false))
        points.add(DrawLatLng(drawLatLng.latitude, drawLatLng.longitude, true))
        drawLine()
    }


    /**
     * 计算两个位置点在屏幕上的距离
     */
    private fun getScreenDistance(aMap: AMap, a: LatLng, b: LatLng): Float {
        // Straight-line pixel distance between the two projected points, compared against
        // circleDefault.
        val aDotPs: Point = aMap.projection.toScreenLocation(a)
        val bDotPs: Point = aMap.projection.toScreenLocation(b)
        return sqrt((aDotPs.x - bDotPs.x).toDouble().pow(2.0) + (aDotPs.y - bDotPs.y)
            .toDouble().pow(2.0)).toFloat()
    }


    /**
     * Closes the outline when the tapped marker sits exactly at points[0] and there are at least
     * three entries. A closing midpoint between the last vertex and points[0] is appended, and the
     * polygon is drawn. Returning true consumes the tap; with two or fewer entries, false leaves
     * it to the map.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (points.size <= 2) return false
        if (!hasDrawFinish) {
            val markerPoit = marker!!
            if (markerPoit.position.latitude == points[0].latitude && markerPoit.position.longitude == points[0].longitude) {
                //与最后一个球圈的中心点
                val smallCircleLatlng = getCenterLatlng(getLatLng(points[points.size - 1]), getLatLng(points[0]))
                circleList.add(drawSmallCircle(smallCircleLatlng, circleList.size))
                points.add(DrawLatLng(smallCircleLatlng.latitude, smallCircleLatlng.longitude, false))
                drawPolygon()
                hasDrawFinish = true
            }
        }

        return true
    }

    /**
     * 获取DrawLatlng 转换LatLng
     */
    private fun getLatLng(drawLatLng: DrawLatLng): LatLng {
        // Builds a new LatLng from the stored coordinates.
        return LatLng(drawLatLng.latitude, drawLatLng.longitude)
    }


    /**
     * 拿到最小距离
     */
    private fun getKeyOfMinValue(map: Map<Int, Int>): IntArray {
        // Returns [key, value] of the entry that sorts first under the closure comparator. An
        // empty map would throw at items[0], but the only caller runs with more than two points,
        // so the map is never empty.
        val items = ArrayList(map.entries)
        val keyOfMinValue = AMapCreatePolygonActivityGetKeyOfMinValueClosure
        items.sortWith { o1, o2 -> keyOfMinValue(o1, o2) }
        val result = IntArray(2)
        result[0] = items[0].key
        result[1] = items[0].value
        return result
    }
}
