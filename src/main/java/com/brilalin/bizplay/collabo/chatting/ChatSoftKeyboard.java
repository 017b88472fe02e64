/*
 * Detects a soft keyboard opening and closing by watching the on-screen bottom edge of rootView
 * from a background thread. onFocusChange records the current bottom and wakes the thread. The
 * thread reports opened once the bottom moves, then polls until it is back at the saved value and
 * reports closed. It then clears pending and posts message 0, so FocusClearHandler clears the
 * focused view on the handler's thread. pending stops another focus gain from restarting a cycle
 * that is already running.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicBoolean;

public class ChatSoftKeyboard implements View.OnFocusChangeListener {

    /**
     * Reused buffer for getLocationOnScreen, so each poll does not allocate a new array.
     */
    private int[] location = new int[2];

    private ViewGroup rootView;

    private SoftKeyboardChangesThread changesThread;

    /**
     * Bottom edge recorded before the keyboard appears; the thread treats a return to this exact
     * value as closed.
     */
    private int savedBottom;

    private boolean pending;

    private Handler focusHandler;

    /**
     * Watches rootView and starts the polling thread, which reports to listener. Call on the main
     * thread, where focusHandler clears the focus.
     */
    public ChatSoftKeyboard(ViewGroup rootView, SoftKeyboardChanged listener) {
        this.rootView = rootView;
        FocusClearHandler handler = new FocusClearHandler();
        handler.keyboard = this;
        this.focusHandler = handler;
        this.changesThread = new SoftKeyboardChangesThread();
        this.changesThread.keyboard = this;
        this.changesThread.listener = listener;
        this.changesThread.running = new AtomicBoolean(true);
        this.changesThread.start();
    }

    /**
     * Screen y of the top edge plus the view height. For example, a top of 75 and a height of 1800
     * give 1875, and a layout change that shrinks the view lowers it.
     */
    private int getViewBottom() {
        rootView.getLocationOnScreen(this.location);
        return this.location[1] + rootView.getHeight();
    }

    /**
     * Last view that gained focus; FocusClearHandler clears its focus and resets this to null
     * after the keyboard closes.
     */
    View focusedView;
    @Override
    public void onFocusChange(View view, boolean focus) {
        if (focus) {
            this.focusedView = view;

            if(!this.pending) {
                this.savedBottom = getViewBottom();
                this.changesThread.wakeUp();

                this.pending = true;
            }
        }
    }

    public interface SoftKeyboardChanged {
        public void onKeyboardOpened();
        public void onKeyboardClosed();
    }

    private class SoftKeyboardChangesThread extends Thread {

        private AtomicBoolean running;
        ChatSoftKeyboard keyboard;

        private SoftKeyboardChanged listener;

        /**
         * Set and read under the thread's monitor, so a wakeUp that comes before wait() is not
         * lost; the inner loop also absorbs spurious wakeups.
         */
        private boolean wakeRequested;

        public void wakeUp() {
            synchronized (this) {
                this.wakeRequested = true;
                this.notify();
            }
        }

        @Override
        public void run() {
            while(running.get()) {
                synchronized (this) {
                    try {
                        while (!wakeRequested) {
                            wait();
                        }
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    wakeRequested = false;
                }

                int currentBottomLocation = 0;

                // Spins with no pause until the bottom differs from savedBottom.
                while ((currentBottomLocation = keyboard.getViewBottom()) == keyboard.savedBottom && running.get()) {
                }

                if ( running.get()) {
                    listener.onKeyboardOpened();
                }

                // If the bottom first moved upward past savedBottom, keeps reading until it falls
                // below savedBottom.
                while(currentBottomLocation >= keyboard.savedBottom && running.get()) {
                    currentBottomLocation = keyboard.getViewBottom();
                }

                // Rechecks every 500 ms until the bottom equals savedBottom again.
                while(currentBottomLocation != keyboard.savedBottom && running.get()){
                    synchronized (this) {
                        try {
                            wait(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    currentBottomLocation = keyboard.getViewBottom();
                }

                if ( running.get()) {
                    listener.onKeyboardClosed();
                }

                if(keyboard.pending && running.get()) {
                    keyboard.pending = false;
                }

                if ( running.get() ) {
                    // View focus must be changed on the handler's thread, so the clear is posted
                    // there rather than done here.
                    keyboard.focusHandler.obtainMessage(0).sendToTarget();
                }
            }
        }
    }
}
