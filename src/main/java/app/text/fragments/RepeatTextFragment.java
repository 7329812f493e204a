/*
 * Builds a repeated-text screen. The user enters text and a count, ticks options for spaces, new
 * lines and indexes, and gets the result in an editable output box that can then be copied or
 * shared. A click on generate checks the count, asks for confirmation above 5000, and then starts
 * RepeatGenerateTask. The task's onPreExecute copies the inputs and checkbox states into the
 * fragment's fields on the UI thread, doInBackground passes those fields to
 * TextGenerator.generate, and onPostExecute shows the result. Copy and share start disabled, are
 * disabled again on each click, and are enabled only when a run returns non-blank text.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.stylist.textstyle.R;

import app.banner.ShareHelper2;
import app.banner.TextGenerator;
import app.symbol.BaseFragment;
import app.clipboard.ClipboardHelper;

public class RepeatTextFragment extends BaseFragment {

    /**
     * The text, options and count below are written by onPreExecute and read by doInBackground, so
     * they hold the inputs of the latest run rather than live UI state.
     */
    String text;
    EditText textInput;
    EditText numberInput;
    EditText displayOutput;
    Button copyButton;
    Button shareButton;
    /**
     * A new dialog is created in each onPreExecute and dismissed in onPostExecute; because it is
     * not cancelable, the screen is blocked while text is generated.
     */
    ProgressDialog progressDialog;
    CheckBox spaceCheck;
    CheckBox newLineCheck;
    CheckBox indexCheck;
    Boolean addSpace = false;
    Boolean addNewLine = false;
    Boolean addIndex = false;
    int count;
    /**
     * Set from each result, but copy and share read the output box instead, so any edits the user
     * makes in the box are what get copied or shared.
     */
    String generatedText;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_repeator, container, false);

    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupViews(view);
        textInput = view.findViewById(R.id.text_repeat);
        numberInput = view.findViewById(R.id.number);
        spaceCheck = view.findViewById(R.id.add_space);
        newLineCheck = view.findViewById(R.id.add_new_line);
        indexCheck = view.findViewById(R.id.addIndex);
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
        // Nothing has been generated when the view is created, so copy and share start disabled.
        disableButtons();
    }

    private void generate() {
        // Buttons are disabled before the count is checked, so a rejected or cancelled attempt
        // leaves copy and share off even while an earlier result is still on screen.
        disableButtons();
        String countText = numberInput.getText().toString().trim();
        if (countText.length() == 0) {
            Toast.makeText(requireContext(), "Please Enter the Count", Toast.LENGTH_SHORT).show();
        } else {
            // Large counts can be slow, so ask for confirmation first
            if(Integer.parseInt(countText) > 5000) {
                // Only counts strictly above 5000 prompt: a count of 5000 runs at once, while 5001
                // shows this dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setTitle("Warning");
                Spanned message = Html.fromHtml("You have entered the count above <strong>5000</strong> " +
                        "which may freeze your phone some times.Please be careful." +
                        "<br><br>If no share dialog is appeared the text is <strong>copied</strong> to clipboard you can <strong>paste</strong> as message");
                // Touching outside the dialog does not close it. Only Ok starts the task, and
                // Cancel closes the dialog without generating anything.
                builder.setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                new RepeatGenerateTask().execute();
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
                new RepeatGenerateTask().execute();
            }
        }

    }

    private void copyText() {
        hideKeyboard();
        // Copies whatever the output box holds at this moment, including any edits the user made.
        ClipboardHelper.create(getContext()).copy(displayOutput.getText());
        Toast.makeText(getContext(), getString(R.string.action_copy), Toast.LENGTH_SHORT).show();
    }

    private void shareText() {
        hideKeyboard();
        ShareHelper2.share(displayOutput.getText().toString(), getContext());
    }

    private void disableButtons() {
        copyButton.setEnabled(false);
        shareButton.setEnabled(false);
    }

    private void enableButtons() {
        copyButton.setEnabled(true);
        shareButton.setEnabled(true);

    }

    public class RepeatGenerateTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            // Runs off the UI thread and reads only the fields captured in onPreExecute, never the
            // views themselves.
            return TextGenerator.generate(text, count, addSpace, addNewLine, addIndex);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            displayOutput.setText(s);
            generatedText = s;
            // A blank result, for example from an empty text input, keeps copy and share disabled.
            if (s.trim().length() != 0) {
                enableButtons();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            displayOutput.setText("");
            progressDialog = new ProgressDialog(requireContext());
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Generating Text...");
            progressDialog.show();
            // Checkboxes and inputs are read here, on the UI thread, before the background step
            // runs. The text is trimmed, so leading and trailing spaces are not repeated.
            addSpace = spaceCheck.isChecked();
            addNewLine = newLineCheck.isChecked();
            addIndex = indexCheck.isChecked();
            text = textInput.getText().toString().trim();
            // Reset to 0 and then read again from the field, so the count used is whatever the
            // field holds when the task starts.
            count = 0;
            if (numberInput.getText().toString().trim().length() != 0)
                count = Integer.parseInt(numberInput.getText().toString().trim());
            else
                Toast.makeText(requireContext(), "Please Enter the Count", Toast.LENGTH_SHORT).show();
        }


    }
}
