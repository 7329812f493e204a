/*
 * Builds a blank-text screen that repeats a single space separator a chosen number of times,
 * either as characters or as rows depending on a radio group, and lets the user copy or share the
 * result. A click on generate checks the count and asks for confirmation above 5000 before
 * starting CountGenerateTask. The task's onPreExecute reads the mode and count into fields on the
 * UI thread, doInBackground passes them to TextGenerator.generate, and onPostExecute stores the
 * text in generatedText. The output box shows only a status line, so copy and share work from
 * generatedText and not from the box.
 */
package app.text.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.stylist.textstyle.R;

import app.banner.ShareHelper2;
import app.banner.TextGenerator;
import app.symbol.BaseFragment;
import app.clipboard.ClipboardHelper;

public class TextCountFragment extends BaseFragment {


    /**
     * Starts empty and is replaced by each finished run. It is the only source for copy and share,
     * because the box shows a status message instead of the text.
     */
    String generatedText = "";
    EditText numberInput;
    EditText displayOutput;
    Button copyButton;
    Button shareButton;
    RadioGroup modeGroup;
    ProgressDialog progressDialog;
    int count;
    /**
     * True when the row radio button is checked. It is passed in the same argument position that
     * the repeat screen fills from its new-line checkbox.
     */
    boolean byRows;
    /**
     * The unit that is repeated count times, here a single space.
     */
    String separator = " ";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_blank_text, container, false);

    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupViews(view);
        numberInput = view.findViewById(R.id.number);
        modeGroup = view.findViewById(R.id.radioGroup);
        displayOutput = view.findViewById(R.id.display);
        Button generateButton = view.findViewById(R.id.generate);
        copyButton = view.findViewById(R.id.btn_copy);
        shareButton = view.findViewById(R.id.btn_share);
        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                generate();

            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyText();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareText();
            }
        });
        disableButtons();
    }

    private void generate() {
        // Buttons are disabled first, so a rejected or cancelled request leaves copy and share off
        // until a new run finishes.
        disableButtons();
        String countText = numberInput.getText().toString().trim();
        if (countText.length() == 0 )
            Toast.makeText(requireContext(), "Please Enter the Count", Toast.LENGTH_SHORT).show();
        else {
            // Large counts can be slow, so ask for confirmation first
            if(Integer.parseInt(countText) > 5000) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setTitle("Warning");
                Spanned message = Html.fromHtml("You have entered the count above <strong>5000</strong> " +
                        "which may freeze your phone some times.Please be careful." +
                        "<br><br>If no share dialog is appeared the text is <strong>copied</strong> to clipboard you can <strong>paste</strong> as message");
                // Touching outside the dialog does not close it, so nothing runs unless Ok is
                // pressed. For example, a count of 6000 shows this dialog, while 5000 goes
                // straight to the task.
                builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        new CountGenerateTask().execute();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                builder.show();

            }
            else {
                new CountGenerateTask().execute();
            }
        }
    }

    private void copyText() {
        hideKeyboard();
        // Copies the stored result, not the status line shown in the box.
        ClipboardHelper.create(getContext()).copy(generatedText);
        Toast.makeText(getContext(), getString(R.string.action_copy), Toast.LENGTH_SHORT).show();
    }

    private void shareText() {
        hideKeyboard();
        ShareHelper2.share(generatedText, getContext());
    }

    private void disableButtons() {
        copyButton.setEnabled(false);
        shareButton.setEnabled(false);
    }

    private void enableButtons() {
        copyButton.setEnabled(true);
        shareButton.setEnabled(true);

    }

    public class CountGenerateTask extends AsyncTask<Void , Void , String>{

        @Override
        protected String doInBackground(Void... voids) {
            // The spacing and index flags are always false, so only byRows changes between runs,
            // in the new-line position.
            return TextGenerator.generate(separator,count , false, byRows,false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            String mode = "characters";
            if (byRows) {
                mode = "rows";
            }
            generatedText = s;
            // Shows a summary because the generated text itself is blank; with a count of 20 in
            // rows mode it reads "Current status: 20 rows".
            displayOutput.setText(String.format("Current status: %d %s", count, mode));
            // Buttons are enabled after every run, without the non-blank check that the repeat
            // screen applies.
            enableButtons();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            displayOutput.setText("");
            progressDialog = new ProgressDialog(requireContext());
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Generating Text...");
            progressDialog.show();
            // Any other checked id, or no selection at all, selects characters mode.
            byRows = modeGroup.getCheckedRadioButtonId() == R.id.cbRow;
            count = 0;
            if (numberInput.getText().toString().trim().length() != 0)
                count = Integer.parseInt(numberInput.getText().toString().trim());
            else
                Toast.makeText(requireContext(), "Please Enter the Count", Toast.LENGTH_SHORT).show();
        }
    }
}
