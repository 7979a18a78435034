package nc.renaelcrepus.tna.clean;

public final class BindServiceAction extends LambdaBase implements Action1<IRemoteController, UnitValue> {
    @Override
    public UnitValue invoke(IRemoteController remoteController) {
        try {
            if (remoteController == null) {
                throw new Exception();
            }

            ScanWorker worker = this.connection;
            remoteController.attachListener(worker);
        } catch (Exception e) {
            this.onFailure.run();
        }

        return UnitValue.INSTANCE;
    }

    public BindServiceAction(Runnable onFailure, ScanWorker connection) {
        super(1);
        this.onFailure = onFailure;
        this.connection = connection;
    }

    public final Runnable onFailure;
    public final ScanWorker connection;
}
