/*
 * Runs up to three optional Runnables as an AsyncTask: one on the worker thread, one when progress
 * is published and one on the UI thread after completion. Each null Runnable is skipped, so the
 * no-argument constructor gives a task that does nothing.
 */
package com.vallavel.ufc.fans.ui;

import android.os.AsyncTask;

public class GenericAsyncTask extends AsyncTask<Void, Void, Integer> {

    private Runnable onBackgroundRunnable;
    private Runnable onProgressRunnable;
    private Runnable onPostExecuteRunnable;

    public GenericAsyncTask() {

    }

    public GenericAsyncTask(Runnable backRunnable, Runnable progressRunnable, Runnable postExRunnable) {
            this.onBackgroundRunnable = backRunnable;
            this.onProgressRunnable = progressRunnable;
            this.onPostExecuteRunnable = postExRunnable;
    }

    @Override
    protected Integer doInBackground(Void ... params) {
        if(onBackgroundRunnable != null) {
            onBackgroundRunnable.run();
        }

        // The constant 1 goes to onPostExecute, which does not use it.
        return 1;
    }

    /**
     * This is an overload, not an override, because the progress type is Void; the Void override
     * below forwards here with an empty array.
     */
    protected void onProgressUpdate(Integer... progress) {
        if(onProgressRunnable != null) {
            onProgressRunnable.run();
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        onProgressUpdate(new Integer[0]);
    }

    @Override
    protected void onPostExecute(Integer result) {
        if(onPostExecuteRunnable != null) {
            onPostExecuteRunnable.run();
        }
    }
}
