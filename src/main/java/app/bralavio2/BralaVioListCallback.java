package app.bralavio2;

import com.galsaza.model.bralavio.BralaVioBaseItem;

import java.util.List;

/** Outcome of reading a list of the station service: its folders and stations, or the failure. */
public interface BralaVioListCallback {
    void onSuccess(List<BralaVioBaseItem> list);

    void onError(Throwable e);
}
