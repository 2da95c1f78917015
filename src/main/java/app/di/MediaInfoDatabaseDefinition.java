/*
 * Koin definition function that builds the Room database object for MediaInfoDatabase, stored
 * under the database name "Media", from the scope's Context.
 */
package app.di;

import android.content.Context;

import com.lanretix.android.datatransfer.model.MediaInfoDatabase;

import androidx.room.Room;
import errors.MissingContextException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class MediaInfoDatabaseDefinition extends Lambda<MediaInfoDatabase> implements Function2<Scope, ParametersHolder, MediaInfoDatabase> {
    public static final MediaInfoDatabaseDefinition INSTANCE = new MediaInfoDatabaseDefinition();

    public MediaInfoDatabaseDefinition() {
        super(2);
    }

    @Override
    public MediaInfoDatabase invoke(Scope receiver, ParametersHolder it) {

        Context context;
        // Any failure of the Context lookup becomes MissingContextException, so callers see that
        // type rather than Koin's lookup error.
        try {
            context = (Context) receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        } catch (Exception e) { throw new MissingContextException(); }
        // Room's build() does not open the database file; it is opened on first access. Every call
        // creates a new database object, so sharing depends on how the definition is registered.
        return (MediaInfoDatabase) Room.databaseBuilder(context, MediaInfoDatabase.class, "Media").build();
    }
}
