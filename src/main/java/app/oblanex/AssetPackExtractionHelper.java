/*
 * Holds a Context, an AssetPackExtractionService and a c_2 instance on top of BinderStub, along
 * with a logger tagged "AssetPackExtractionService". Its only behaviour is storing these three
 * references.
 */
package app.oblanex;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;
import com.google.android.play.core.oblanex.c_2;

import internal.BinderStub;
import logging.Logger;

public final class AssetPackExtractionHelper extends BinderStub {

    public final Logger logger = new Logger("AssetPackExtractionService");
    public final Context context;
    public final AssetPackExtractionService service;
    public final c_2 storage;

    public AssetPackExtractionHelper(Context context, AssetPackExtractionService service, c_2 storage) {
        this.context = context;
        this.service = service;
        this.storage = storage;
    }

}
