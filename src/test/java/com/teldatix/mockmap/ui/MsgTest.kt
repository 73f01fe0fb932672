/*
 * Tests the message screen with two users. The owner, logged in through the shared base, creates
 * two maps and invites a second user registered with password pw123456. The test then logs in as
 * the invitee, opens MsgActivity, accepts one invitation and refuses the other, waiting for each
 * row to leave the list. Only the accepted map may appear in the invitee's own map list. Logging
 * back in as the owner must list both replies, and after a short idle no reply message may still
 * be unread.
 */
package com.teldatix.mockmap.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldatix.mockmap.AppScreen
import com.teldatix.mockmap.AppTestBase
import com.teldatix.mockmap.R
import com.teldatix.mockmap.ui.msg.MsgActivity
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.MockMap
import galbedex.lib.entity.Msg
import localserver.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Unread messages and map invitations, from the main screen's message entry. */
class MsgTest : AppTestBase() {
    /**
     * Uses the same password the invitee was registered with below.
     */
    private fun login(username: String) = call<LoginResp> { api.loginByPassword(username, "pw123456", false, it) }.data!!

    private fun newMap(name: String) = call<MockMap> { api.createMockMap(name, it) }.data!!

    /**
     * Names of the logged-in user's maps; a null list from the server counts as empty.
     */
    private fun myMaps() = call<List<MockMap>> { api.getMockMapList(it) }.data.orEmpty().map { it.name }

    /**
     * Only the rows the RecyclerView has attached are counted, so the waits below rely on every
     * invitation fitting on screen.
     */
    private fun rows(screen: MsgActivity): List<ViewGroup> {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }
    }

    /**
     * Picks the first row with a direct TextView child containing the text; first throws if no row
     * matches.
     */
    private fun row(screen: MsgActivity, text: String) =
        rows(screen).first { row -> (0 until row.childCount).any { (row.getChildAt(it) as? TextView)?.text?.contains(text) == true } }

    @Test
    fun invitationsListed_acceptJoinsTheMap_refuseDoesNot_andRepliesAreMarkedRead() {
        val owner = loginNewUser().userInfo!!.username!!
        // Same scheme as elsewhere: "137" plus eight clock digits gives a fresh 11-digit user each
        // run.
        val invitee = "137" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        Backend.addUser(invitee, "pw123456")
        val joined = newMap("接受的地图")
        val refused = newMap("拒绝的地图")
        // Both invitations are sent while the owner is still the logged-in user.
        simple { api.addMockMapMemberRequest(joined.id!!, invitee, it) }
        simple { api.addMockMapMemberRequest(refused.id!!, invitee, it) }

        // Switches the logged-in user to the invitee before the screen is built, so it loads the
        // invitee's messages.
        login(invitee)
        val screen = Robolectric.buildActivity(MsgActivity::class.java).setup().get()
        await { rows(screen).size == 2 }
        row(screen, "接受的地图").findViewById<TextView>(R.id.tvAgree).performClick()
        await { rows(screen).size == 1 }
        row(screen, "拒绝的地图").findViewById<TextView>(R.id.tvRefuse).performClick()
        await { rows(screen).isEmpty() }
        // Accepting added only the first map; refusing left the second out.
        assertEquals(listOf("接受的地图"), myMaps())

        // the owner is told of both replies (types 2 and 3): listed once, then marked read
        login(owner)
        val ownerScreen = Robolectric.buildActivity(MsgActivity::class.java).setup().get()
        await { rows(ownerScreen).size == 2 }
        AppScreen.idleUntil(1_000) { false } // the fire-and-forget mark-read call reaches the server
        val unread = call<List<Msg>> { api.getUnreadMessages(1, 100, it) }.data.orEmpty()
        // Reply messages are types 2 and 3; after they are listed, none of them may still come
        // back as unread.
        assertTrue(unread.none { it.type == 2 || it.type == 3 })
        assertFalse(myMaps().isEmpty())
    }
}
