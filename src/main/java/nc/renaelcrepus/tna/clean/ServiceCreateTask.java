package nc.renaelcrepus.tna.clean;

/** Tells a registered callback that the accessibility service was created (event 1). */
public final class ServiceCreateTask implements Runnable {
    public final ServiceHolder<ServiceCallback> holder;

    public ServiceCreateTask(ServiceHolder<ServiceCallback> holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        new ServiceStateTask(holder, 1, "").run();
    }
}
