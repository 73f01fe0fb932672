/*
 * Covers the mock map's member, invitation, marker and route screens, each opened directly with
 * the map in the mock_map extra and driven through its views. Users are made with newUser and
 * switched with loginAs, so one test can act as owner, member and invitee in turn. Server state is
 * then read back through api calls or mapOnServer, and address picks go through pickAddress with a
 * place built by place.
 */
package com.teldatix.mockmap.ui.mockmap

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.teldatix.mockmap.R
import com.teldatix.mockmap.ui.mockmap.member.AddMemberActivity
import com.teldatix.mockmap.ui.mockmap.member.MemberMgrActivity
import com.teldatix.mockmap.ui.mockmap.path.CreateUpdatePathActivity
import com.teldatix.mockmap.ui.mockmap.point.MarkPointActivity
import galbedex.lib.entity.MockMap
import galbedex.lib.entity.MockMapMember
import galbedex.lib.entity.Msg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MapItemsTest : MapTestBase() {

    /**
     * Usernames of the map's members in server order; an absent list counts as empty.
     */
    private fun members(map: MockMap) = call<List<MockMapMember>> { api.getMockMapMemberList(map.id!!, it) }.data.orEmpty().map { it.username }

    /**
     * Builds and resumes the screen with the map under mock_map and, when given, one more
     * parcelable extra that opens an existing marker or route for editing.
     */
    private fun <T : Activity> open(screen: Class<T>, map: MockMap, extra: Pair<String, android.os.Parcelable>? = null): T =
        Robolectric.buildActivity(screen, Intent(context, screen).putExtra("mock_map", map).apply { extra?.let { putExtra(it.first, it.second) } })
            .setup().get()

    /**
     * Depth-first search for the first EditText whose hint equals hint. runCatching swallows a
     * child's failure so the search moves on, and firstNotNullOf throws NoSuchElementException
     * when no child holds a match.
     */
    private fun View.edit(hint: String): EditText = when {
        this is EditText && this.hint?.toString() == hint -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOf { runCatching { getChildAt(it).edit(hint) }.getOrNull() }
        else -> throw NoSuchElementException(hint)
    }

    @Test
    fun membersListTheOwnerFirstTheOwnerRemovesAMemberAndAMemberLeaves() {
        // The owner is made last and logged in, so the other two are added as members of the
        // owner's map.
        val leaver = newUser()
        val removed = newUser()
        val owner = newUser()
        loginAs(owner)
        val map = newMap("队伍地图")
        simple { api.addMockMapMember(map.id!!, removed, it) }
        simple { api.addMockMapMember(map.id!!, leaver, it) }

        val screen = open(MemberMgrActivity::class.java, map)
        await { screen.viewModel.members.value?.size == 3 }
        val rows = layOut(screen.binding.e).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        // Rows are the owner first, then members in the order added. Names are masked: the first
        // three characters, four stars, then everything from the eighth on, e.g. 13812345678
        // becomes 138****5678.
        assertEquals(listOf(owner, removed, leaver).map { it.take(3) + "****" + it.substring(7) }, rows.map { it.findViewById<TextView>(R.id.nameText).text.toString() })
        // Only the owner row carries the tag; only member rows show the status image, which serves
        // as the owner's remove control.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), rows.map { it.findViewById<View>(R.id.tagText).visibility })
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.statusImage).visibility })
        assertEquals("邀请队员", screen.binding.f.text.toString())
        // Removing the second row after confirming leaves the owner and the leaver on the server.
        rows[1].findViewById<View>(R.id.statusImage).performClick()
        awaitAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { screen.viewModel.members.value?.size == 2 }
        assertEquals(listOf(owner, leaver), members(map))

        loginAs(leaver)
        val asMember = open(MemberMgrActivity::class.java, map)
        await { asMember.viewModel.members.value?.size == 2 }
        assertEquals("退出队伍", asMember.binding.f.text.toString())
        asMember.binding.f.performClick()
        awaitAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { asMember.isFinishing }
        await { toast() == "退出成功" }
        // After leaving, the leaver's own map list is empty, and the owner is the only member
        // left.
        assertTrue(call<List<MockMap>> { api.getMockMapList(it) }.data.orEmpty().isEmpty())
        loginAs(owner)
        assertEquals(listOf(owner), members(map))
    }

    @Test
    fun inviteByPhoneRefusesAnUnknownPhoneAndAMemberAndSendsTheInvitation() {
        val invitee = newUser()
        val member = newUser()
        loginAs(newUser())
        val map = newMap("邀请地图")
        simple { api.addMockMapMember(map.id!!, member, it) }
        val screen = open(AddMemberActivity::class.java, map)
        fun invite(phone: String) {
            screen.binding.etPhone.setText(phone)
            screen.binding.tvAdd.performClick()
        }
        // 12345 is refused by toast; 13800000000 is a well-formed phone with no account, answered
        // by an alert.
        invite("12345")
        await { toast() == "手机号错误" }
        invite("13800000000")
        assertEquals("对方不是本APP用户，请让对方安装注册本APP即可共享地图", awaitAlert().findViewById<TextView>(android.R.id.message)!!.text.toString())
        awaitAlert().dismiss()
        // An existing member is refused; inviting the invitee closes the screen, and logged in as
        // the invitee, one unread message of type 1 is waiting.
        invite(member)
        await { toast() == "对方已是队员" }
        invite(invitee)
        await { screen.isFinishing }
        await { toast() == "组队邀请已发送，请耐心等待对方同意" }
        loginAs(invitee)
        assertEquals(listOf(1), call<List<Msg>> { api.getUnreadMessages(1, 20, it) }.data!!.map { it.type })
    }

    @Test
    fun markerKeepsNameDescriptionAddressAndColourAndEditKeepsWhatIsNotChanged() {
        loginAs(newUser())
        val map = newMap("标记地图")
        val screen = open(MarkPointActivity::class.java, map)
        val root = screen.window.decorView
        // Saving with an empty name is refused by toast.
        screen.binding.saveButton.performClick()
        await { toast() == "标签名称不能为空" }
        root.edit("标记名称").setText("停车场")
        root.edit("标记描述（选填）").setText("地下二层")
        screen.binding.itemSelectAddr.performClick()
        pickAddress(screen, place("北京市朝阳区望京", 39.99, 116.47))
        // The second colour button stores #29C46F as the marker colour.
        screen.binding.radioButton2.isChecked = true
        screen.binding.saveButton.performClick()
        await { screen.isFinishing }
        val marker = mapOnServer(map.id!!).markers!!.single()
        assertEquals(listOf("停车场", "地下二层", "北京市朝阳区望京"), listOf(marker.name, marker.description, marker.address))
        assertEquals(39.99 to 116.47, marker.lat to marker.lng)
        assertEquals(Color.parseColor("#29C46F"), marker.color)

        // Reopened with the saved marker under mock_marker, the screen is in edit mode with its
        // colour preselected. Only the name is changed; description, address, colour and position
        // must survive the save.
        val edit = open(MarkPointActivity::class.java, map, "mock_marker" to marker)
        assertEquals("编辑位置标记", edit.binding.titleText.text.toString())
        assertTrue(edit.binding.radioButton2.isChecked)
        val name = edit.window.decorView.edit("标记名称")
        assertEquals("停车场", name.text.toString())
        name.setText("东停车场")
        edit.binding.saveButton.performClick()
        await { edit.isFinishing }
        val edited = mapOnServer(map.id!!).markers!!.single()
        assertEquals(listOf("东停车场", "地下二层", "北京市朝阳区望京"), listOf(edited.name, edited.description, edited.address))
        assertEquals(Color.parseColor("#29C46F"), edited.color)
        assertEquals(39.99 to 116.47, edited.lat to edited.lng)
    }

    @Test
    fun routeTakesTwoToTwentyPlacesFromAddressSearchAndEditKeepsItsDescription() {
        loginAs(newUser())
        val map = newMap("路线地图")
        val screen = open(CreateUpdatePathActivity::class.java, map)
        // Each added place n lies at latitude 39.90 + n × 0.01, so place 1 is at 39.91 and place
        // 20 at 40.10, with the address 第n站.
        fun addPlace(activity: CreateUpdatePathActivity, n: Int) {
            activity.binding.addView.performClick()
            pickAddress(activity, place("第${n}站", 39.90 + n * 0.01, 116.40))
        }
        screen.binding.titleEdit.setText("早班车")
        screen.binding.descriptionEdit.setText("七点发车")
        addPlace(screen, 1)
        // With only one place, saving is refused by toast and no route is stored.
        screen.binding.saveView.performClick()
        await { toast() == "最少需要添加2个地点" }
        assertTrue(mapOnServer(map.id!!).routes.isNullOrEmpty())
        addPlace(screen, 2)
        assertEquals("2", screen.binding.pointCountView.text.toString())
        screen.binding.saveView.performClick()
        await { screen.isFinishing }
        val route = mapOnServer(map.id!!).routes!!.single()
        assertEquals(listOf("早班车", "七点发车"), listOf(route.name, route.description))
        assertEquals(listOf("第1站", "第2站"), route.points!!.map { it.address })

        // Editing opens with the saved route under mock_route and lists its two places.
        val edit = open(CreateUpdatePathActivity::class.java, map, "mock_route" to route)
        assertEquals("编辑路线", edit.binding.titleView.text.toString())
        assertEquals(2, layOut(edit.binding.recyclerView).childCount)
        edit.binding.titleEdit.setText("晚班车")
        // Places 3 to 20 bring the route to the limit of twenty.
        for (n in 3..20) addPlace(edit, n)
        // The twentieth place is the last: the add button starts no more address search.
        edit.binding.addView.performClick()
        await { toast() == "已达最大地点个数" }
        // nextStartedActivityForResult is null because the refused tap started no search.
        assertNull(shadowOf(edit).nextStartedActivityForResult)
        edit.binding.saveView.performClick()
        await { edit.isFinishing }
        val edited = mapOnServer(map.id!!).routes!!.single()
        // The edited route keeps its description, takes the new name and lists all twenty places
        // in the order added.
        assertEquals(listOf("晚班车", "七点发车"), listOf(edited.name, edited.description))
        assertEquals((1..20).map { "第${it}站" }, edited.points!!.map { it.address })
    }
}
