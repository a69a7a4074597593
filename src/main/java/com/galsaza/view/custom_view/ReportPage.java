/*
 * Crash report screen. It builds a text from a fixed apology, the device's model, device, product,
 * manufacturer and OS release, and the "content" extra of the launching intent, then shows it.
 * When sent, the text shown goes to a chooser as an ACTION_SEND e-mail.
 */
package com.galsaza.view.custom_view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galsaza.triangle.R;

public class ReportPage extends Activity {

    protected StringBuilder report;
    private TextView reportText;

    private void buildReport(String content) {
        report = new StringBuilder();
        report.append("Application has been crached, sorry. " +
                "You can help to fix this bug by sending the report " +
                "below to developers. The report will be sent by e-mail. Thank you in advance!\n\n");
        report.append("Model:").append(Build.MODEL).append("\n");
        report.append("Device:").append(Build.DEVICE).append("\n");
        report.append("Product:").append(Build.PRODUCT).append("\n");
        report.append("Manufacturer:").append(Build.MANUFACTURER).append("\n");
        report.append("Version:").append(Build.VERSION.RELEASE).append("\n");
        // A missing content extra is a null String, which StringBuilder appends as the text null.
        report.append(content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = getIntent().getStringExtra("content");
        buildReport(content);
        setContentView(R.layout.activity_report);
        reportText = (TextView) findViewById(R.id.report_text);
        reportText.setText(report.toString());
    }

    /**
     * Click handler for the cancel and send views; any other id does nothing. Sending reads the
     * TextView rather than report, and both branches finish the activity.
     */
    public void send(View view) {
        if (view.getId() == R.id.cancel) {
            finish();
        } else if (view.getId() == R.id.send) {
            String reportContent = reportText.getText().toString();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"crash-report@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "report bug");
            intent.putExtra(Intent.EXTRA_TEXT, reportContent);
            startActivity(Intent.createChooser(intent, "\ufffd\ufffd\ufffd\ufffd\ufffd\u02bc\ufffd..."));
            finish();
        }
    }
}
