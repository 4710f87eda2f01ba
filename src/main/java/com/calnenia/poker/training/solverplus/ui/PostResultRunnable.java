package com.calnenia.poker.training.solverplus.ui;

//************************************************
// We run this on the UI thread when the background task has completed... we hand the result to the UI work.
//************************************************
public class PostResultRunnable implements Runnable {

    final BackgroundWorkThread thread;
    final Object result;

    public PostResultRunnable(BackgroundWorkThread backgroundWorkThread, Object object) {
        this.thread = backgroundWorkThread;
        this.result = object;
    }

    @Override
    public final void run() {
        boolean isDone = thread.uiWork.onResult(result);
        if (thread.showProgressBar && isDone) {
            thread.activity.hideFullScreenLoading();
        }
    }

}
