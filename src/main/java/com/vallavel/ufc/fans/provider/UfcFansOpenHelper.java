package com.vallavel.ufc.fans.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV11;
import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV12;
import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV15;
import com.robotoworks.mechanoid.db.SQLiteMigration;

/**
 * Adds data resets to chosen schema migrations. Each reset runs in onAfterUp, once that version's
 * schema change is done.
 */
public class UfcFansOpenHelper extends AbstractUfcFansOpenHelper {
	
	
	public UfcFansOpenHelper(Context context) {
		super(context);
	}

	protected SQLiteMigration createUfcFansMigrationV11() {
		return new DefaultUfcFansMigrationV11() {
			public void onBeforeUp(SQLiteDatabase db) {
				//called before migration
			}

			// After the V11 change, empties fighters and removes its entity_update row, so no
			// entry in that table still refers to the cleared data.
			public void onAfterUp(SQLiteDatabase db) {
				// called after migration

                db.execSQL("delete from fighters;");
                // The key is the contract class's canonical name, e.g.
                // "com.vallavel.ufc.fans.provider.UfcFansContract.Fighters". Renaming or moving
                // that class changes the key, and this delete would then miss rows written under
                // the old name.
                db.execSQL("delete from entity_update WHERE table_name='" + UfcFansContract.Fighters.class.getCanonicalName() + "';");
			}
		};
	}

    protected SQLiteMigration createUfcFansMigrationV12() {
        return new DefaultUfcFansMigrationV12() {
            public void onBeforeUp(SQLiteDatabase db) {
                //called before migration
            }

            // The same reset for events at V12.
            public void onAfterUp(SQLiteDatabase db) {
                // called after migration

                db.execSQL("delete from events;");
                db.execSQL("delete from entity_update WHERE table_name='" + UfcFansContract.Events.class.getCanonicalName() + "';");
            }
        };
    }

    protected SQLiteMigration createUfcFansMigrationV15() {
        return new DefaultUfcFansMigrationV15() {
            public void onBeforeUp(SQLiteDatabase db) {
                //called before migration
            }

            // The same reset for alerts at V15.
            public void onAfterUp(SQLiteDatabase db) {
                // called after migration

                db.execSQL("delete from alerts;");
                db.execSQL("delete from entity_update WHERE table_name='" + UfcFansContract.Alerts.class.getCanonicalName() + "';");
            }
        };
    }

}
