/*
 * One class implements four callback interfaces, and its constant instances differ only in kind,
 * which only read consults. The activity-result callback ignores its input. extract turns a
 * Context into its target SDK version as a string. apply maps a Cursor's rows to a list of built
 * models. read parses JSON as a list for kind 3 and as a single value otherwise.
 */
package inject.home;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.firebase.platforminfo.LibraryVersionComponent;

import converter.EnumConverter;
import database.DatabaseGateway;
import json.JsonCodec;
import model.ModelFactory;
import model.ModelImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ActivityResultCallbacks implements
        ActivityResultCallback<ActivityResult>,
        DatabaseGateway.RowMapper,
        LibraryVersionComponent.VersionExtractor<Object>,
        JsonCodec.JsonReadable {

    public static final ActivityResultCallbacks CURSOR_MAPPER = new ActivityResultCallbacks(0);
    public static final ActivityResultCallbacks JSON_OBJECT_PARSER = new ActivityResultCallbacks(2);
    public static final ActivityResultCallbacks JSON_LIST_PARSER = new ActivityResultCallbacks(3);
    public static final ActivityResultCallbacks JSON_VALUE_PARSER = new ActivityResultCallbacks(4);

    @Override
    public void onActivityResult(ActivityResult result) {
        // The result is ignored.
    }

    @Override
    public String extract(Object object) {
        // The result stays empty when the Context has no ApplicationInfo.
        String targetSdk = "";
        ApplicationInfo info = ((Context) object).getApplicationInfo();

        if (info != null) {
            int targetVersion = info.targetSdkVersion;
            targetSdk = String.valueOf(targetVersion);
        }
        return targetSdk;
    }

    @Override
    public Object apply(Object data) {
        // Each row's columns 1 to 3 are read as the name, the integer type code and the Base64
        // payload, and column 0 is never read. Iteration starts from the cursor's current
        // position, so a cursor that has already advanced yields fewer models.
        final Cursor cursor = (Cursor) data;
        final List<Object> logsObjects = new ArrayList<>();
        while (cursor.moveToNext()) {
            ModelFactory.ModelBuilder logBuilder = ModelFactory.builder();
            logBuilder.setName(cursor.getString(1));
            logBuilder.setType(EnumConverter.fromInt(cursor.getInt(2)));
            String base64logData = cursor.getString(3);
            // A null column leaves the model's data null instead of failing inside decode.
            byte[] logData = base64logData == null ? null : Base64.decode(base64logData, Base64.DEFAULT);
            ModelImpl.BuilderImpl builderImpl = (ModelImpl.BuilderImpl) logBuilder;
            builderImpl.data = logData;
            logsObjects.add(builderImpl.build());
        }
        return logsObjects;
    }

    // Selects which parser read(JsonReader) uses.
    public final int kind;

    public ActivityResultCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        // For example, JSON_LIST_PARSER (kind 3) goes to parseList, while kinds 0, 2 and 4 all go
        // to parse.
        switch(kind) {
            case 3: return JsonCodec.parseList(reader);
            default: return JsonCodec.parse(reader);
        }
    }
}
