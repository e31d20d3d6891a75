/*
 * Carries one relationship validation result (the relation code, the checked Uri, whether it
 * passed, and extras) and, when run, hands them unchanged to the stub's callback.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Bundle;

public final class RelationshipTask implements Runnable {
    public final TabsCallbackStub stub;
    public final int relation;
    public final Uri uri;
    public final boolean validated;
    public final Bundle extras;

    public RelationshipTask(TabsCallbackStub stub, int relation, Uri uri, boolean validated, Bundle extras) {

        this.stub = stub;
        this.relation = relation;
        this.uri = uri;
        this.validated = validated;
        this.extras = extras;
    }

    @Override
    public final void run() {
        stub.callback.onRelationshipValidationResult(relation, uri, validated, extras);
    }
}
