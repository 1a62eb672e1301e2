/*
 * Last step of the selection chain: posted on the RecyclerView after SelectRunnable's refresh, it
 * clears the adapter's busy flag so expand taps work again, and it reports the program through
 * programCallback.
 */
package fp;

import se.melravel.tvepg.model.EpgEvent;

class ReselectRunnable implements Runnable{
    final SelectRunnable selectRunnable;
    private final EpgEvent program;

    ReselectRunnable(SelectRunnable selectRunnable) {
        this.selectRunnable = selectRunnable;
        this.program = selectRunnable.program;
    }

    @Override
    public void run() {
        selectRunnable.adapter.busy = false;
        selectRunnable.adapter.programCallback.onProgramSelected(program);
    }
}
