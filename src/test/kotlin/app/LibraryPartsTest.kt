/*
 * Checks, on Robolectric, small parts the app builds on, one test each. It covers an object pool's
 * limits and duplicate checks, line reading and option selection over text written in pieces, the
 * thread-local random provider, a parcel round trip and an activity-result contract. It also
 * covers LiveData observer equality, a lifecycle activity, the calendar diff callback,
 * MultiClickListener click kinds, scroll bar math, and month holders with the calendar adapter's
 * divider. Each test builds its objects fresh, so no state carries from one test to the next.
 */
package app

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Binder
import android.os.IBinder
import android.os.Bundle
import android.os.Parcel
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.LifecycleActivity
import app.calendar.model.CalendarType
import app.calendar.model.DayItem
import app.calendar.model.MonthDataHolder
import app.callbacks.CallbackObserver
import app.contract.IntentResultContract
import app.datepicker.MultiClickListener
import app.intentsender.IntentSenderParcel
import app.random.ThreadLocalRandomProvider
import app.textfield.InputField
import app.textfield.PasswordToggle
import app.textfield.ToggleController
import app.ui.adapters.BaseRecyclerAdapter
import app.ui.adapters.BaseViewHolder
import app.ui.adapters.CalendarScrollListener
import app.ui.adapters.CalendarViewState
import app.ui.adapters.FastScroller
import app.ui.adapters.ItemDiffCallback
import calendar.adapter.CalendarAdapter
import calendar.adapter.CalendarAdapter.Companion.addDivider
import com.aminography.primedatepicker.calendarview.other.TouchControllableRecyclerView
import objectpool.ObjectPool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.util.concurrent.ThreadLocalRandom
import util.buffer.readUtf8Line
import util.buffer.select

/**
 * Robolectric supplies the Android classes on the JVM, so views, parcels and activities work
 * without a device.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryPartsTest {
    /**
     * The application context used to create the plain views in the click and scroll tests.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun objectPoolChecksDuplicatesOutsideModeZeroAndRefusesWhenFull() {
        // One object is released twice, to see whether a pool notices the duplicate.
        val item = Any()
        // Capacity 2, mode 0: there is no duplicate check, so the same item fills both slots.
        val plain = ObjectPool(2, 0)
        assertTrue(plain.release(item) && plain.release(item))
        // A third release into a full pool is refused with false, not thrown.
        assertFalse(plain.release(Any()))
        assertSame(item, plain.acquire())
        // Mode 1 checks duplicates, so releasing an item the pool already holds throws
        // IllegalStateException.
        val checked = ObjectPool(2, 1)
        checked.release(item)
        assertThrows(IllegalStateException::class.java) { checked.release(item) }
        assertSame(item, checked.acquire())
        // The pool held one item, so the second acquire finds it empty and returns null.
        assertNull(checked.acquire())
        // A capacity of zero is rejected at construction.
        assertThrows(IllegalArgumentException::class.java) { ObjectPool(0, 0) }
    }

    @Test
    fun bufferReadsLinesAndSelectsOptionsAcrossSegments() {
        // The CR LF pair is split across two writes, so reading the line has to join them.
        val lines = nb.g_2().writeUtf8("ab\r").writeUtf8("\ncd\n")
        // With a limit of 3, "ab" followed by CR still ends the first line.
        assertEquals("ab", lines.readUtf8Line(3))
        assertEquals("cd", lines.readUtf8Line(2))
        // Size 0 shows that both line endings, CR LF and LF, were consumed along with the text.
        assertEquals(0L, lines.size)
        // HEAD is a prefix of HEADER, so selection must choose between them by how much of the
        // text matches.
        val options = nb.p_2.of("GET", "HEAD", "HEADER", "POST")
        // "HEADER /" starts with both HEAD and HEADER, and the longer option, index 2, wins even
        // though the text came in two writes.
        assertEquals(2, nb.g_2().writeUtf8("HE").writeUtf8("ADER /").select(options, false))
        // In "HEADX" only HEAD matches, giving index 1, although HEA and D arrived in separate
        // writes.
        assertEquals(1, nb.g_2().writeUtf8("HEA").writeUtf8("DX").select(options, false))
        // When no option starts the text, the result is -1.
        assertEquals(-1, nb.g_2().writeUtf8("PUT").select(options, false))
        // "PO" is only the start of POST; with the flag true this reports -2 instead of -1.
        assertEquals(-2, nb.g_2().writeUtf8("PO").select(options, true))
        // Empty text matches nothing, so the result is -1.
        assertEquals(-1, nb.g_2().select(options, false))
    }

    @Test
    fun randomProviderReadsTheCallingThreadsGenerator() {
        val provider = ThreadLocalRandomProvider()
        var other = false
        // other is written on the second thread and read after join(), which makes the write
        // visible here.
        Thread { other = provider.random === ThreadLocalRandom.current() }.apply { start(); join() }
        // On the test thread the provider hands back that thread's ThreadLocalRandom.current().
        assertSame(ThreadLocalRandom.current(), provider.random)
        assertTrue(other)
    }

    @Test
    fun intentSenderParcelReadsBackWhatItWrote() {
        // IntentSender has no public constructor, so the reflective call builds one around a fresh
        // Binder.
        val sender = ReflectionHelpers.callConstructor(IntentSender::class.java, ClassParameter.from(IBinder::class.java, Binder()))
        val parcel = Parcel.obtain()
        // Flags 3 and extraFlags 5 differ, so a swapped read order would show up in the last
        // assertion.
        IntentSenderParcel(sender, Intent("fill"), 3, 5).writeToParcel(parcel, 0)
        // Rewinds to the start; reading from the write position would find no data.
        parcel.setDataPosition(0)
        val read = IntentSenderParcel.CREATOR.createFromParcel(parcel)
        assertEquals(sender, read.intentSender)
        assertEquals("fill", read.intent!!.action)
        assertEquals(3 to 5, read.flags to read.extraFlags)
    }

    @Test
    fun intentResultContractLaunchesTheIntentAndHandsBackTheResult() {
        // setup() runs the activity to resumed, so its result registry can launch.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var result: ActivityResult? = null
        val launcher = activity.activityResultRegistry.register("k", IntentResultContract()) { result = it }
        val intent = Intent("pick").putExtra("a", 1)
        launcher.launch(intent)
        // Robolectric records the launch instead of starting anything, and the recorded intent
        // must be the same instance that was passed in.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertSame(intent, started.intent)
        // Feeds a result back as if the started activity had finished with RESULT_OK and a "data"
        // intent.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent("data"))
        assertEquals(Activity.RESULT_OK, result!!.resultCode)
        assertEquals("data", result!!.data!!.action)
    }

    @Test
    fun callbackObserverDeliversValuesAndEqualsObserversOfTheSameCallback() {
        val seen = mutableListOf<Any?>()
        val callback: (Any?) -> Unit = { seen += it }
        val data = MutableLiveData<Any?>()
        // observeForever needs no lifecycle owner, so each set value is delivered immediately and
        // in order.
        data.observeForever(CallbackObserver(callback, 0))
        data.value = "a"
        data.value = 2
        assertEquals(listOf<Any?>("a", 2), seen)
        // Equality ignores the second argument: observers wrapping the same callback are equal and
        // hash alike.
        assertEquals(CallbackObserver(callback, 0), CallbackObserver(callback, 1))
        assertEquals(CallbackObserver(callback, 0).hashCode(), CallbackObserver(callback, 1).hashCode())
        // A different lambda makes a different observer.
        assertNotEquals(CallbackObserver(callback, 0), CallbackObserver({ }, 0))
    }

    /**
     * A LifecycleActivity that records each key code it receives; add() returns true, which marks
     * the key as handled.
     */
    class KeyActivity : LifecycleActivity() {
        val keys = mutableListOf<Int>()
        override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent): Boolean = keys.add(keyCode)
    }

    @Test
    fun lifecycleActivityFollowsItsLifecycleAndDispatchesKeys() {
        val controller = Robolectric.buildActivity(KeyActivity::class.java).setup()
        val activity = controller.get()
        // setup() drives create, start and resume, and the lifecycle follows.
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        // dispatchKeyEvent routes the ACTION_DOWN to onKeyDown, whose true result comes back here.
        assertTrue(activity.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_A)))
        assertEquals(listOf(android.view.KeyEvent.KEYCODE_A), activity.keys)
        // Saving instance state alone marks lifecycleRegistry CREATED; no pause or stop was
        // driven.
        controller.saveInstanceState(Bundle())
        assertEquals(Lifecycle.State.CREATED, activity.lifecycleRegistry.currentState)
    }

    @Test
    fun itemDiffCallbackNotifiesTheAdapterAndComparesDays() {
        val events = mutableListOf<String>()
        // A five-item adapter whose only job is to pass notifications to the observer below.
        val adapter = object : BaseRecyclerAdapter() {
            override fun onCreateViewHolder(parent: RecyclerView, viewType: Int) = BaseViewHolder(View(parent.context))
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = Unit
            override fun getItemCount() = 5
        }
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "inserted $positionStart $itemCount" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "removed $positionStart $itemCount" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { events += "changed $positionStart $itemCount $payload" }
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { events += "moved $fromPosition $toPosition" }
        })
        // Each listener call must reach the adapter with the same numbers. onChanged takes
        // position, payload, count, so (3, "p", 2) becomes a change of 2 items from 3 with payload
        // p, and onMoved(4, 0) a move from 4 to 0.
        ItemDiffCallback(adapter).apply { onInserted(1, 2); onRemoved(0, 1); onChanged(3, "p", 2); onMoved(4, 0) }
        assertEquals(listOf("inserted 1 2", "removed 0 1", "changed 3 2 p", "moved 4 0"), events)
        val day = DayItem(2026, 11, 17, false)
        // New cells [day, empty, day] are compared against old cells [picked day, empty, empty].
        val states = ItemDiffCallback(CalendarViewState(listOf(day, null, day), listOf(day.copy(picked = true), null, null)))
        // Same-item compares whole DayItems, so the picked copy differs; same-content compares
        // keys, which match.
        assertFalse(states.assertItemsTheSame(0, 0))
        assertTrue(states.assertItemsContentsSame(0, 0))
        // Two empty cells count as the same item.
        assertTrue(states.assertItemsTheSame(1, 1))
        // When one side is empty and the other is not, same-item fails with AssertionError while
        // same-content returns false.
        assertThrows(AssertionError::class.java) { states.assertItemsTheSame(2, 2) }
        assertFalse(states.assertItemsContentsSame(2, 2))
        // assertNotNull rejects a pair of empty cells.
        assertThrows(AssertionError::class.java) { states.assertNotNull(1, 1) }
    }

    @Test
    fun clickKindsClearToggleAndShowPasswordsKeepingTheCursor() {
        val field = EditText(context).apply { setText("abc") }
        val clear = View(context)
        // Kind 4 clears the field, and the clear button then hides because the text is empty.
        MultiClickListener(4, InputField(field, clear)).onClick(clear)
        assertEquals("", field.text.toString())
        assertEquals(View.GONE, clear.visibility)
        val switch = View(context)
        // Kind 5 flips the view's selected state, here from false to true.
        MultiClickListener(5, ToggleController(switch)).onClick(switch)
        assertTrue(switch.isSelected)
        // The cursor is put at 3 after the text is set, so the check below can see whether the
        // toggle keeps it.
        val password = EditText(context).apply { setText("secret"); transformationMethod = PasswordTransformationMethod.getInstance(); setSelection(3) }
        val eye = View(context)
        // Kind 6 removes the password transformation, keeps the cursor at 3, and leaves the eye
        // selected through PasswordToggle.
        MultiClickListener(6, PasswordToggle(password, eye)).onClick(eye)
        assertNull(password.transformationMethod)
        assertEquals(3, password.selectionEnd)
        assertTrue(eye.isSelected)
        val picker = com.google.android.material.datepicker.l_2()
        // With kind 3, a click leaves the target's dismissed flag set.
        MultiClickListener(3, picker).onClick(eye)
        assertTrue(picker.dismissed)
    }

    @Test
    fun scrollBarsFollowTheCommentsExample() {
        var range = 4000
        // The overrides fix the scroll offset at 1000 and read the range from the test, so the
        // range can change between checks.
        val list = object : RecyclerView(context) {
            override fun computeVerticalScrollRange() = range
            override fun computeVerticalScrollOffset() = 1000
        }
        // The list is never laid out, so the layout listener never sets the height; the test sets
        // it to 1000 directly, with a minimum range of 100.
        val scroller = FastScroller(list, 100).apply { recyclerViewHeight = 1000 }
        // Range 4000 over a height of 1000 at offset 1000: thumb height 1000·1000/4000 = 250 and
        // center 1000·(1000+500)/4000 = 375. A vertical bar is needed and state becomes 1.
        CalendarScrollListener(scroller).onScrolled(list, 0, 10)
        assertEquals(listOf(true, false, 375, 250, 1), listOf(scroller.needVerticalScrollbar, scroller.needHorizontalScrollbar, scroller.verticalThumbCenterY, scroller.verticalThumbHeight, scroller.state))
        // Range 900 is less than the height of 1000, so there is nothing to scroll: the bar is not
        // needed and state falls back to 0.
        range = 900
        CalendarScrollListener(scroller).onScrolled(list, 0, 10)
        assertEquals(false to 0, scroller.needVerticalScrollbar to scroller.state)
    }

    @Test
    fun monthHoldersCompareWithTheirPositionAndTheAdapterKeepsOneDivider() {
        val march = MonthDataHolder(CalendarType.CIVIL, 5, 2)
        // The absolute month is year·12 + month, here 5·12 + 2 = 62, the same numbering
        // MonthFactory uses.
        assertEquals(62, march.absoluteMonth())
        assertEquals(march, MonthDataHolder(CalendarType.CIVIL, 5, 2))
        // listPosition takes part in equality, so the same month at another list position is not
        // equal.
        assertNotEquals(march, MonthDataHolder(CalendarType.CIVIL, 5, 2).apply { listPosition = 1 })
        val list = TouchControllableRecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val adapter = CalendarAdapter(list)
        adapter.addDivider()
        // A second addDivider, even with another thickness, still leaves one decoration on the
        // list.
        adapter.addDivider(thickness = 3)
        assertEquals(1, list.itemDecorationCount)
    }
}
