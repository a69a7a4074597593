/*
 * Shows a cancelable dialog with an icon, a title, a description and a single confirm button whose
 * only action is to close it. The layout is inflated and wired up entirely in the constructor.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.triangle.R;

public class AlexaGroupDialog extends Dialog {
    private Context context = null;
    private View rootView = null;

    private Button confirmButton;
    private ImageView icon;
    private TextView titleView;
    TextView descView;

    public AlexaGroupDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        setCancelable(true);
        // With a null context the constructor returns before inflating, so every view field stays
        // null and no listener is attached.
        if (context == null) {
            return;
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.dlg_fabriq_group_speakers_alexa, null);
        setContentView(rootView);
        initViews();
        bindListeners();
        setupExtra();
    }

    private void setupExtra() {

    }

    private void bindListeners() {

        confirmButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                dismiss();
            }
        });
    }

    private void initViews() {
        // These ids must exist in the group-speakers layout. Only the confirm button gets a
        // listener; the other views are just looked up.
        confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
        icon = (ImageView) rootView.findViewById(R.id.vimg);
        titleView = (TextView)rootView.findViewById(R.id.txt_title);
        descView = (TextView)rootView.findViewById(R.id.vtxt_desc);
    }
}
