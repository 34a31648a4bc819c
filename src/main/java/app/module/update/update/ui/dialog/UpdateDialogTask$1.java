/*
 * Runnable that, when run, passes the context, info and item held by its enclosing
 * UpdateDialogTask to UpdateHelper.showDialog.
 */
package app.module.update.update.ui.dialog;

public class UpdateDialogTask$1 implements Runnable {

    public final UpdateDialogTask this$1;

    public UpdateDialogTask$1(UpdateDialogTask task) {
        this.this$1 = task;
    }

    @Override
    public void run() {
        UpdateDialogTask task = this.this$1;
        UpdateHelper.showDialog(task.this$0, task.val$context, task.val$info, task.val$item);
    }
}
