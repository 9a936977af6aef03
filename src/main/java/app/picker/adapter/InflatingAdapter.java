/*
 * Base RecyclerView adapter that keeps the context, a LayoutInflater built once from it, and the b
 * callback. Subclasses inflate rows through getInflater and pass each row's image work to
 * getCallback.
 */
package app.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.esafirm.imagepicker.features.t.b;

public abstract class InflatingAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {


    private final Context context;
    private final LayoutInflater inflater;
    private final b callback;

    public InflatingAdapter(Context context, b callback) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    public Context getContext() {
        return context;
    }

    public b getCallback() {
        return callback;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }
}
