/*
 * Middle step of selecting an expanded row, posted by onExpandClicked: it flags the holder's
 * program as selected and stores it as the adapter's selectedProgram, then 500 ms later rebinds
 * that row and posts ReselectRunnable. The program is taken from the holder's view model at
 * construction, so rebinding the holder later does not change which program gets selected.
 */
package fp;

import se.melravel.tvepg.model.EpgEvent;

// Marks the holder's program as selected, then refreshes its item after a short delay
class SelectRunnable implements Runnable {
    final ProgramListAdapter<?> adapter;
    final ProgramListAdapter<?>.ExpandedProgramHolder holder;
    final EpgEvent program;

    SelectRunnable(ProgramListAdapter<?> adapter, ProgramListAdapter<?>.ExpandedProgramHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
        this.program = holder.binding.getViewModel().program;
    }

    private void refreshAndReportSelection() {
        // The row is found by program rather than by the holder, since its position may have
        // changed.
        adapter.notifyItemChanged(adapter.programs.indexOf(program));
        adapter.recyclerView.post(new ReselectRunnable(this));
    }

    @Override
    public void run() {
        program.setSelected(true);
        adapter.selectedProgram = program;
        adapter.recyclerView.postDelayed(()->refreshAndReportSelection(), 500);
    }
}
