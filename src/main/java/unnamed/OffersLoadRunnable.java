package unnamed;

    final class OffersLoadRunnable implements Runnable {
    final OffersLoadTask task;
        OffersLoadRunnable (OffersLoadTask task){
            this.task = task;
        }
        @Override
        public void run() {
            try {
                task.httpHandler = new HttpRequest(task.context);
                task.httpHandler.requestType = task.connectionMode;
                task.httpHandler.urlString = task.url.trim();
                task.success = task.httpHandler.execute();
                if (!task.success) {
                    if (task.httpHandler != null) {
                        task.httpHandler.close();
                    }
                    task.httpHandler = null;
                    try {
                        Thread thread = Thread.currentThread();
                        thread.notify();
                        thread.notifyAll();
                        thread.interrupt();
                    } catch (Exception e) {
                    }
                    // A failed registration still goes on to load the offers
                    if (3 == task.action) {
                        task.action = 1;
                        task.finished = false;
                        task.startLoading();
                    } else {
                        task.success = false;
                        task.finished = true;
                    }
                } else {
                    String response = task.httpHandler.response;
                    task.handleResponse(response);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                if (task.httpHandler != null) {
                    task.httpHandler.close();
                }
                task.httpHandler = null;
                try {
                    Thread thread = Thread.currentThread();
                    thread.notify();
                    thread.notifyAll();
                    thread.interrupt();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                task.success = false;
                task.finished = true;
            } finally {
                try {
                    Thread thread = Thread.currentThread();
                    thread.interrupt();
                    synchronized (task) {
                        task.notifyAll();
                    }
                } catch (Exception e) {
                }
            }
        }
    }
