// Stand-in for OkHttp's Call (renamed copy in nc): one request that can be executed once or canceled.
package nc.renaelcrepus.tna.clean;

import java.io.IOException;

public interface HttpCall {
    HttpResponse execute() throws IOException;

    void cancel();

    boolean isCanceled();
}
