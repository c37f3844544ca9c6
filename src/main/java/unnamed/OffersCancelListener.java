package unnamed;

import android.content.DialogInterface;

    final class OffersCancelListener implements DialogInterface.OnCancelListener{
        final OffersLoadTask task;
        OffersCancelListener (OffersLoadTask task){
            this.task = task;
        }
        @Override
        public void onCancel(DialogInterface dialog) {
            task.dismissDialog();
            task.cancelled = true;
            if (task.httpHandler != null) {
                task.httpHandler.close();
            }
            task.httpHandler = null;
            task.finished = true;
            try {
                synchronized (task) {
                    task.notifyAll();
                }
                task.worker.interrupt();
                task.worker = null;
            } catch (Exception e) {
            } finally {
                task.worker = null;
            }
        }
    }
