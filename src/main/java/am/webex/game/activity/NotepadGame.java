/*
 * Runs a timed four-choice quiz screen in which each correct pick is appended to a notepad
 * TextView, with braces, semicolons, newlines and tabs chosen by server-sent style codes. onCreate
 * reads the intent extras, binds views, fetches the diamond balance and the question set over
 * Volley, and wires a chain of fade animations. onStart loads a reference image, and its arrival
 * enables the buttons and starts the per-question timer thread. A click runs handleAnswer, which
 * either writes the variant and calls onAnswerResult for scoring and advancing, or plays the red
 * wrong-answer animation. On the last question onAnswerResult opens the rating dialog, whose stars
 * come from updateStars and whose rank comes back from reportProgress.
 */
package am.webex.game.activity;

import am.webex.game.R;
import am.webex.game.app.AppController;
import am.webex.game.fragment.PurchasePromptFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.binding.GameBindingBase;
import app.countries.Answers;
import app.game.util.AppFlags;
import app.game.util.ConnectionChecker;
import app.quiz.QuestionEntry;
import app.game.model.ScorePercentCalculator;
import app.game.core.user.UserIdProvider;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

import me.alexrs.wavedrawable.WaveDrawable;

import tyrantgit.explosionfield.ExplosionField;

import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All game state lives in fields shared between click handlers, Volley callbacks, animation
 * listeners and two kinds of background thread (timer and score counter). Many methods depend on
 * earlier ones having filled those fields: for example, answers must be loaded before any click,
 * and the thresholds must be computed before getStarCount is called.
 */
public class NotepadGame extends BaseActivity {
    private ImageView ratingLightImage,greenImage,redImage,fiftyFiftyButton;
    private CircularProgressView progressView;
    private ProgressBar progressBar;

    /**
     * Static, so the count can be reached without an instance of this activity; bindViews
     * reassigns it on every onCreate. The fifty-fifty listener reads its text, and loadDiamonds
     * and deductDiamond both write it.
     */
    @SuppressLint("StaticFieldLeak")
    public static TextView diamondsText;
    private TextView gameText,falseText,pointsText,pointsIncrementText,rankText,dialogPointsText,headerText;
    private RelativeLayout secondLayout, thirdLayout;
    /**
     * advancing is set by whichever animation callback first moves to the next question, so the
     * other callbacks in the same round return early; the end of button4FadeIn clears it.
     * wrongAnswer is set by a wrong pick on a non-final question, so the later correct pick on
     * that question earns no points; onAnswerResult clears it.
     */
    private boolean advancing = false, wrongAnswer = false;
    private TextView footerText,notepadText;
    private int animatedScore;
    private String course_name,courseId,videoLink,uniqueId,game1,game2,game3,game4;
    private ImageView firstStar,secondStar,thirdStar,webImage;
    private Button answerButton1, answerButton2, answerButton3, answerButton4;
    private Button explodeButton1, explodeButton2, explodeButton3, explodeButton4;
    private LinearLayout firstLayout;
    /**
     * currentQuestion is 1-based and is turned into the string keys "1".."count" used by answers.
     * timerProgress counts seconds on the timer thread, from 0 up to 20. maxPoints is overwritten
     * from the intent extra in readIntentExtras.
     */
    private int currentQuestion = 1, questionCount, timerProgress, maxPoints = 0, gameId=5;
    /**
     * progressMark is the running score that is shown in the points text and sent to the server.
     * elapsedProgress is the progress bar value captured at the moment a button is clicked, and it
     * decides the time bonus in onAnswerResult.
     */
    public int progressMark, elapsedProgress;
    private WaveDrawable greenBackground, redBackground;
    /**
     * timerRunning is the loop condition of every timer thread, so setting it false stops the
     * ticking. Each buttonNUnanswered flag turns false when that button is clicked in the current
     * round; textFadeIn uses them to choose which buttons to fade out and whether to advance.
     */
    private boolean timerRunning = false, button1Unanswered=true, button2Unanswered=true, button3Unanswered=true, button4Unanswered = true;
    private AlertDialog ratingDialog;
    /**
     * Keyed by the question number as a string. Lookups are only by exact key, so the TreeMap's
     * text ordering (where "10" sorts before "2") does not affect the game.
     */
    private TreeMap<String, Answers> answers;
    private GlideDrawableImageViewTarget glideTarget;
    /**
     * Holds an empty placeholder at index 0, so that entry i, appended by loadQuestionList, lines
     * up with question i.
     */
    private ArrayList<QuestionEntry> questionList;
    /**
     * The three thresholds are computed by updateStars and then read by getStarCount, so they stay
     * 0 until the last question has been scored.
     */
    private int  questionNumber = 1, threshold30 = 0, threshold60 = 0, threshold90 = 0,level;
    private boolean hasText1 = false,hasText2 = false, hasText3 = false, hasText4 = false;
    private AlphaAnimation notepadFadeOut,textFadeIn, pointsFadeIn, falseTextFadeOut, falseTextFadeIn;
    /**
     * These are final fields because they are started from inside other animations' listeners.
     * Their own listeners are attached in onCreate.
     */
    final AlphaAnimation button1FadeIn = new AlphaAnimation(0.0f, 1.0f);
    final AlphaAnimation button2FadeIn = new AlphaAnimation(0.0f, 1.0f);
    final AlphaAnimation button3FadeIn = new AlphaAnimation(0.0f, 1.0f);
    final AlphaAnimation button4FadeIn = new AlphaAnimation(0.0f, 1.0f);
    /**
     * Set by handleAnswer for style codes 3, 4 and 5 respectively, and reset to false after every
     * correct pick so that no flag carries over into the next answer.
     */
    boolean isAttribute = false,isValue = false,isValueEnd = false;
    private ExplosionField explosionField;
    private String diamondsValue = "0";

    /**
     * Computes the 30/60/90 thresholds from maxPoints, fills the three star images in the rating
     * dialog to match progressMark, and then reports the result one second later.
     */
    private void updateStars() {
        Log.i("", maxPoints + "");
        ScorePercentCalculator percentCalculator = new ScorePercentCalculator();
        threshold30 = percentCalculator.percentOf(maxPoints, 30);
        threshold60 = percentCalculator.percentOf(maxPoints, 60);
        threshold90 = percentCalculator.percentOf(maxPoints, 90);

        Log.i("percentT", threshold30 + " + thrtyPersent");
        Log.i("percentT", threshold60 + " + sixthyPersent");
        Log.i("percentT", threshold90 + "  + ninthyPersent");
        int currentPercent = progressMark;

        Log.i("currentPersent", currentPercent + "");

        // The branches are tested in rising order, so each one only needs its upper bound. For
        // example, with thresholds 120, 240 and 360, a mark of 250 fails the first two checks and
        // passes the third, which lights two stars.
        if (currentPercent < threshold30) {
            firstStar.setImageResource(R.drawable.star_small_empty);
            secondStar.setImageResource(R.drawable.star_small_empty);
            thirdStar.setImageResource(R.drawable.star_small_empty);
            Log.i("mtavVVVvv", "< 30%");
        } else if (currentPercent >= threshold30 && currentPercent < threshold60) {
            firstStar.setImageResource(R.drawable.star_small);
            secondStar.setImageResource(R.drawable.star_small_empty);
            thirdStar.setImageResource(R.drawable.star_small_empty);
            Log.i("mtavVVVvv", ">= 30% && <= 60%");

        } else if ((currentPercent >= threshold60) && (currentPercent < threshold90)) {
            firstStar.setImageResource(R.drawable.star_small);
            secondStar.setImageResource(R.drawable.star_small);
            thirdStar.setImageResource(R.drawable.star_small_empty);
            Log.i("mtavVVVvv", "> 60% && <= 90%");

        } else if (progressMark >= threshold90) {
            firstStar.setImageResource(R.drawable.star_small);
            secondStar.setImageResource(R.drawable.star_small);
            thirdStar.setImageResource(R.drawable.star_small);
            Log.i("mtavVVVvv", "> 90%");

        }

        // The report is delayed by 1000 ms and runs on the thread that created this Handler. It is
        // built after the thresholds are set, so getStarCount sees the same bands that were used
        // for the images above.
        Handler mainHandler = new Handler();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportProgress(getStarCount(progressMark)+"",progressMark+"");
                Log.i("markKKK",progressMark+"");
            }
        }, 1000);
    }
    private void setupFiftyFiftyListener(){
        // Reads the diamond count from the view text instead of from a variable, so the button
        // reflects whatever loadDiamonds or deductDiamond last wrote there.
        fiftyFiftyButton.setOnClickListener(view -> {
            String diamonds = diamondsText.getText().toString();
            // A text of "0" or "comes_zero" counts as having no diamonds, and the purchase prompt
            // opens instead of using the help.
            if (diamonds.equals("0") || diamonds.equals("comes_zero")) {
                showHelpDialog();
            } else {
                // The help works only while all four answer buttons are visible, which allows one
                // use per question once two buttons are gone, and matches the four-button
                // requirement inside hideWrongButtons.
                if (answerButton1.getVisibility() == View.VISIBLE && answerButton2.getVisibility() == View.VISIBLE && answerButton3.getVisibility() == View.VISIBLE &&
                        answerButton4.getVisibility() == View.VISIBLE) {
                    // The deduction request is only queued here. The two buttons are hidden at
                    // once, without waiting for the server's reply.
                    deductDiamond();
                    hideWrongButtons();
                }
            }
        });
    }

    // Writes the chosen variant into the notepad when it is the correct one
    private void handleAnswer(int buttonNumber) {
        // On the final question, a wrongAnswer flag that is still set triggers the red animation
        // first, and the correct/incorrect check still runs afterwards.
        if (currentQuestion == questionCount && wrongAnswer) {
            showFalseAnimation();
            Log.i("answerFalse","anser in == "+wrongAnswer);
            Log.i("answerFalse","answerFalse in true case"+wrongAnswer);
        }

        // The correct answer id is stored as a string, so the button number is turned into text
        // for the comparison; for example, answer id "3" matches only button 3.
        if (answers.get("" + currentQuestion).getAnswerId().equals("" + buttonNumber)) {
            // Each of the four button branches repeats the same steps with its own style code and
            // styled variant: leading newline, enter and tab padding, attribute/value chaining,
            // the variant itself, and then a suffix chosen by the style code.
            if (buttonNumber==1) {
                // Style codes 24 and 25 put the variant on a fresh line before the per-question
                // padding is added.
                if (answers.get(""+currentQuestion).getStyle1()==24) {
                    Log.i("variantType", "Type = 24");
                    notepadText.append("\n");
                }else if (answers.get(""+currentQuestion).getStyle1()==25){
                    Log.i("variantType","Type = 25");
                    notepadText.append("\n");
                }
                // The enter and tab counts come from the question's "enter" and "tab" fields. They
                // are appended before the variant, and are appended again inside the attribute and
                // value branches below.
                for(int i=0;i<answers.get(""+currentQuestion).getEnter();i++){
                    notepadText.append("\n");
                    Log.i("asdagggg",notepadText+"");
                }
                for(int i=0;i<answers.get(""+currentQuestion).getTab();i++){
                    notepadText.append("\t");
                    Log.i("asdaggggddddd",notepadText+"");
                }
                if (answers.get(""+currentQuestion).getStyle1()==3){
                    isAttribute=true;
                }
                if (answers.get(""+currentQuestion).getStyle1()==4){
                    isValue=true;
                }
                if (answers.get(""+currentQuestion).getStyle1()==5){
                    isValueEnd=true;
                }
                // Cuts seven characters from the current end of the text, and that end already
                // includes the newlines and tabs appended just above. For example, a 50-character
                // text keeps its first 43. The text needs at least seven characters, since a
                // shorter one gives a negative end index and subSequence throws.
                if (isAttribute){
                    CharSequence deletable = notepadText.getText();
                    notepadText.setText("");

                    notepadText.append(deletable.subSequence(0,deletable.length()-6-1));
                    Log.i("notepadIsAttribute1",notepadText+"");
                    for (int i=0;i<answers.get(""+currentQuestion).getEnter();i++){
                        notepadText.append("\n");
                    }
                    for (int i=0;i<answers.get(""+currentQuestion).getTab();i++){
                        notepadText.append("\t");
                    }
                    notepadText.append(" ");
                    // The variant is followed by the equals span and then the quoted blank span.
                    // This ending is what a later style 4 or 5 pick removes by length.
                    notepadText.append(answers.get(""+currentQuestion).styledVariant1());
                    notepadText.append(Answers.equalsSpan);
                    notepadText.append(Answers.quotedBlankSpan);
                    Log.i("notepadIsAttribute2",notepadText+"");
                }
                // Removes exactly the quoted blank span's length from the end, undoing the tail
                // left by a style 3 or 4 pick. It then writes the variant and appends the blank,
                // equals and quoted blank spans again, so another value or an ending can follow.
                if (isValue){
                    CharSequence deletable = notepadText.getText();
                    notepadText.setText("");
                    notepadText.append(deletable.subSequence(0,deletable.length()-Answers.quotedBlankSpan.length()));
                    Log.i("notepadIsValue1",notepadText+"");
                    for (int i=0;i<answers.get(""+currentQuestion).getEnter();i++){
                        notepadText.append("\n");
                    }
                    for (int i=0;i<answers.get(""+currentQuestion).getTab();i++){
                        notepadText.append("\t");
                    }
                    notepadText.append(answers.get(""+currentQuestion).styledVariant1());
                    notepadText.append(Answers.blankSpan);
                    notepadText.append(Answers.equalsSpan);
                    notepadText.append(Answers.quotedBlankSpan);
                    Log.i("notepadIsValue2",notepadText+"");
                }
                // Removes the trailing quoted blank span the same way as the value case, but
                // appends only the variant, so the attribute/value chain ends with nothing left to
                // cut.
                if (isValueEnd){
                    CharSequence deletable = notepadText.getText();
                    Log.i("notepadIsValueEnd1",deletable+"");
                    notepadText.setText("");
                    notepadText.append(deletable.subSequence(0,deletable.length()-Answers.quotedBlankSpan.length()));
                    Log.i("notepadIsValueEnd",notepadText+"");
                    for (int i=0;i<answers.get(""+currentQuestion).getEnter();i++){
                        notepadText.append("\n");
                    }
                    for (int i=0;i<answers.get(""+currentQuestion).getTab();i++){
                        notepadText.append("\t");
                    }
                    notepadText.append(answers.get(""+currentQuestion).styledVariant1());
                }
                // Plain answers, with none of the style codes 3, 4 or 5, are simply appended after
                // the padding.
                if (!isAttribute && !isValue && !isValueEnd){
                    notepadText.append(answers.get(""+currentQuestion).styledVariant1());
                    Log.i("notepad11",notepadText+"");
                }
                 isAttribute = false;
                 isValue = false;
                 isValueEnd = false;
                 // Each style code adds a fixed suffix after the variant: 11 a colon; 12 and 18 an
                 // opening brace and newline; 13 a semicolon and newline; 14 a semicolon and
                 // closing brace; 15, 17 and 19 a tab; 20 a comma and tab; 21 an opening
                 // parenthesis and tab; 22 a closing parenthesis, semicolon and newline; 25 a
                 // closing brace.
                 if (answers.get(""+currentQuestion).getStyle1()==11){
                    Log.i("variantType","Type = 11");
                     notepadText.append(":");
                 }else {
                     if (answers.get(""+currentQuestion).getStyle1()==12){
                         Log.i("variantType","Type = 12");
                         notepadText.append("{\n");
                     }else {
                         if (answers.get(""+currentQuestion).getStyle1()==13){
                             Log.i("variantType","Type = 13");
                             notepadText.append(";\n");
                         }else {
                             if (answers.get(""+currentQuestion).getStyle1()==14){
                                 Log.i("variantType","Type = 14");
                                 notepadText.append(";\n}\n");
                             }else{
                                 if (answers.get(""+currentQuestion).getStyle1()==15){
                                     Log.i("variantType","Type = 15");
                                     notepadText.append("\t");
                                 }else {
                                     if (answers.get(""+currentQuestion).getStyle1()==17){
                                         Log.i("variantType","Type = 17");
                                         notepadText.append("\t");
                                     }else{
                                         if (answers.get(""+currentQuestion).getStyle1()==18){
                                             Log.i("variantType","Type = 18");
                                             notepadText.append("{\n");
                                         }else {
                                             if (answers.get(""+currentQuestion).getStyle1()==19){
                                                 Log.i("variantType","Type = 19");
                                                 notepadText.append("\t");
                                             }else {
                                                 if (answers.get(""+currentQuestion).getStyle1()==20){
                                                     Log.i("variantType","Type = 20");
                                                     notepadText.append(",\t");
                                                 }else {
                                                     if (answers.get(""+currentQuestion).getStyle1()==21){
                                                         Log.i("variantType","Type = 21");
                                                         notepadText.append("(\t");
                                                     }else {
                                                         if (answers.get(""+currentQuestion).getStyle1()==22){
                                                             Log.i("variantType","Type = 22");
                                                             notepadText.append(");\n");
                                                         }else {
                                                             if (answers.get(""+currentQuestion).getStyle1()==25){
                                                                 Log.i("variantType","Type = 25");
                                                                 notepadText.append("}\n");
                                                             }
                                                         }
                                                     }
                                                 }
                                             }
                                         }
                                     }
                                 }
                             }
                         }
                     }
                 }
            }
            // Same steps as button 1, driven by the second variant's style code and
            // styledVariant2.
            if (buttonNumber==2){
                if (answers.get(""+currentQuestion).getStyle2()==24) {
                    Log.i("variantType", "Type = 24");
                    notepadText.append("\n");
                }else if (answers.get(""+currentQuestion).getStyle2()==25){
                    Log.i("variantType","Type = 25");
                    notepadText.append("\n");
                }
                for(int i=0;i<answers.get(""+currentQuestion).getEnter();i++){
                    notepadText.append("\n");
                }
                for(int i=0;i<answers.get(""+currentQuestion).getTab();i++){
                    notepadText.append("\t");
                }
                if (answers.get(""+currentQuestion).getStyle2()==3){
                    isAttribute=true;
                }
                if (answers.get(""+currentQuestion).getStyle2()==4){
                    isValue=true;
                }
                if (answers.get(""+currentQuestion).getStyle2()==5){
                    isValueEnd=true;
                }
                if (isAttribute){
                    CharSequence deletable = notepadText.getText();
                    notepadText.setText("");
                    notepadText.append(deletable.subSequence(0,deletable.length()-6-1));
                    for (int i=0;i<answers.get(""+currentQuestion).getEnter();i++){
                        notepadText.append("\n");
                    }
                    for (int i=0;i<answers.get(""+currentQuestion).getTab();i++){
                        notepadText.append("\t");
                    }
                    notepadText.append(" ");
                    notepadText.append(answers.get(""+currentQuestion).styledVariant2());
                    notepadText.append(Answers.equalsSpan);
                    notepadText.append(Answers.quotedBlankSpan);
                }
                if (isValue){
                    CharSequence deletable = notepadText.getText();
                    notepadText.setText("");
                    notepadText.append(deletable.subSequence(0,deletable.length()-Answers.quotedBlankSpan.length()));
                    for (int i=0;i<answers.get(""+currentQuestion).getEnter();i++){
                        notepadText.append("\n");
                    }
                    for (int i=0;i<answers.get(""+currentQuestion).getTab();i++){
                        notepadText.append("\t");
                    }
                    notepadText.append(answers.get(""+currentQuestion).styledVariant2());
                    notepadText.append(" ");
                    notepadText.append(Answers.blankSpan);
                    notepadText.append(Answers.equalsSpan);
                    notepadText.append(Answers.quotedBlankSpan);
                }
                if (isValueEnd){
                    CharSequence deletable = notepadText.getText();
                    notepadText.setText("");
                    notepadText.append(deletable.subSequence(0,deletable.length()-Answers.quotedBlankSpan.length()));
                    for (int i=0;i<answers.get(""+currentQuestion).getEnter();i++){
                        notepadText.append("\n");
                    }
                    for (int i=0;i<answers.get(""+currentQuestion).getTab();i++){
                        notepadText.append("\t");
                    }
                    notepadText.append(answers.get(""+currentQuestion).styledVariant2());
                }
                if (!isAttribute && !isValue && !isValueEnd){
                    notepadText.append(answers.get(""+currentQuestion).styledVariant2());
                }
                isAttribute = false;
                isValue = false;
                isValueEnd = false;
                if (answers.get(""+currentQuestion).getStyle2()==11){
                    Log.i("variantType","Type = 11");
                    notepadText.append(":");
                }else {
                    if (answers.get(""+currentQuestion).getStyle2()==12){
                        Log.i("variantType","Type = 12");
                        notepadText.append("{\n");
                    }else {
                        if (answers.get(""+currentQuestion).getStyle2()==13){
                            Log.i("variantType","Type = 13");
                            notepadText.append(";\n");
                        }else {
                            if (answers.get(""+currentQuestion).getStyle2()==14){
                                Log.i("variantType","Type = 14");
                                notepadText.append(";\n}\n");
                            }else{
                                if (answers.get(""+currentQuestion).getStyle2()==15){
                                    Log.i("variantType","Type = 15");
                                    notepadText.append("\t");
                                }else {
                                    if (answers.get(""+currentQuestion).getStyle2()==17){
                                        Log.i("variantType","Type = 17");
                                        notepadText.append("\t");
                                    }else{
                                        if (answers.get(""+currentQuestion).getStyle2()==18){
                                            Log.i("variantType","Type = 18");
                                            notepadText.append("{\n");
                                        }else {
                                            if (answers.get(""+currentQuestion).getStyle2()==19){
                                                Log.i("variantType","Type = 19");
                                                notepadText.append("\t");
                                            }else {
                                                if (answers.get(""+currentQuestion).getStyle2()==20){
                                                    Log.i("variantType","Type = 20");
                                                    notepadText.append(",\t");
                                                }else {
                                                    if (answers.get(""+currentQuestion).getStyle2()==21){
                                                        Log.i("variantType","Type = 21");
                                                        notepadText.append("(\t");
                                                    }else {
                                                        if (answers.get(""+currentQuestion).getStyle2()==22){
                                                            Log.i("variantType","Type = 22");
                                                            notepadText.append(");\n");
                                                        }else {
                                                            if (answers.get(""+currentQuestion).getStyle2()==25) {
                                                                Log.i("variantType", "Type = 22");
                                                                notepadText.append("}\n");
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Same steps as button 1, driven by the third variant's style code and styledVariant3.
            if (buttonNumber==3){
                if (answers.get(""+currentQuestion).getStyle3()==24) {
                    Log.i("variantType", "Type = 24");
                    notepadText.append("\n");
                }else if (answers.get(""+currentQuestion).getStyle3()==25){
                    Log.i("variantType","Type = 25");
                    notepadText.append("\n");
                }
                for(int i=0;i<answers.get(""+currentQuestion).getEnter();i++){
                    notepadText.append("\n");
                }
                for(int i=0;i<answers.get(""+currentQuestion).getTab();i++){
                    notepadText.append("\t");
                }
                if (answers.get(""+currentQuestion).getStyle3()==3){
                    isAttribute=true;
                }
                if (answers.get(""+currentQuestion).getStyle3()==4){
                    isValue=true;
                }
                if (answers.get(""+currentQuestion).getStyle3()==5){
                    isValueEnd=true;
                }
                if (isAttribute){
                    CharSequence deletable = notepadText.getText();
                    notepadText.setText("");
                    notepadText.append(deletable.subSequence(0,deletable.length()-6-1));
                    for (int i=0;i<answers.get(""+currentQuestion).getEnter();i++){
                        notepadText.append("\n");
                    }
                    for (int i=0;i<answers.get(""+currentQuestion).getTab();i++){
                        notepadText.append("\t");
                    }
                    notepadText.append(" ");
                    notepadText.append(answers.get(""+currentQuestion).styledVariant3());
                    notepadText.append(Answers.equalsSpan);
                    notepadText.append(Answers.quotedBlankSpan);
                }
                if (isValue){
                    CharSequence deletable = notepadText.getText();
                    notepadText.setText("");
                    notepadText.append(deletable.subSequence(0,deletable.length()-Answers.quotedBlankSpan.length()));
                    for (int i=0;i<answers.get(""+currentQuestion).getEnter();i++){
                        notepadText.append("\n");
                    }
                    for (int i=0;i<answers.get(""+currentQuestion).getTab();i++){
                        notepadText.append("\t");
                    }
                    notepadText.append(answers.get(""+currentQuestion).styledVariant3());
                    notepadText.append(" ");
                    notepadText.append(Answers.blankSpan);
                    notepadText.append(Answers.equalsSpan);
                    notepadText.append(Answers.quotedBlankSpan);
                }
                if (isValueEnd){
                    CharSequence deletable = notepadText.getText();
                    notepadText.setText("");
                    notepadText.append(deletable.subSequence(0,deletable.length()-Answers.quotedBlankSpan.length()));
                    for (int i=0;i<answers.get(""+currentQuestion).getEnter();i++){
                        notepadText.append("\n");
                    }
                    for (int i=0;i<answers.get(""+currentQuestion).getTab();i++){
                        notepadText.append("\t");
                    }
                    notepadText.append(answers.get(""+currentQuestion).styledVariant3());
                }
                if (!isAttribute && !isValue && !isValueEnd){
                    notepadText.append(answers.get(""+currentQuestion).styledVariant3());
                }
                isAttribute = false;
                isValue = false;
                isValueEnd = false;
                if (answers.get(""+currentQuestion).getStyle3()==11){
                    Log.i("variantType","Type = 11");
                    notepadText.append(":");
                }else {
                    if (answers.get(""+currentQuestion).getStyle3()==12){
                        Log.i("variantType","Type = 12");
                        notepadText.append("{\n");
                    }else {
                        if (answers.get(""+currentQuestion).getStyle3()==13){
                            Log.i("variantType","Type = 13");
                            notepadText.append(";\n");
                        }else {
                            if (answers.get(""+currentQuestion).getStyle3()==14){
                                Log.i("variantType","Type = 14");
                                notepadText.append(";\n}\n");
                            }
                            else{
                                if (answers.get(""+currentQuestion).getStyle3()==15){
                                    Log.i("variantType","Type = 15");
                                    notepadText.append("\t");
                                }else
                                if (answers.get(""+currentQuestion).getStyle3()==17){
                                    Log.i("variantType","Type = 17");
                                    notepadText.append("\t");
                                }else {
                                    if (answers.get("" + currentQuestion).getStyle3() == 18) {
                                        Log.i("variantType", "Type = 18");
                                        notepadText.append("{\n");
                                    } else {
                                        if (answers.get(""+currentQuestion).getStyle3()==19){
                                            Log.i("variantType","Type = 19");
                                            notepadText.append("\t");
                                        }else {
                                            if (answers.get(""+currentQuestion).getStyle3()==20){
                                                Log.i("variantType","Type = 20");
                                                notepadText.append(",\t");
                                            }else {
                                                if (answers.get(""+currentQuestion).getStyle3()==21){
                                                    Log.i("variantType","Type = 21");
                                                    notepadText.append("(\t");
                                                }else {
                                                    if (answers.get(""+currentQuestion).getStyle3()==22){
                                                        Log.i("variantType","Type = 22");
                                                        notepadText.append(");\n");
                                                    }else {
                                                        if (answers.get(""+currentQuestion).getStyle3()==25) {
                                                            Log.i("variantType", "Type = 25");
                                                            notepadText.append("}\n");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Same steps as button 1, driven by the fourth variant's style code and
            // styledVariant4.
            if (buttonNumber==4){
                if (answers.get(""+currentQuestion).getStyle4()==24) {
                    Log.i("variantType", "Type = 24");
                    notepadText.append("\n");
                }else if (answers.get(""+currentQuestion).getStyle4()==25){
                    Log.i("variantType","Type = 25");
                    notepadText.append("\n");
                }
                for(int i=0;i<answers.get(""+currentQuestion).getEnter();i++){
                    notepadText.append("\n");
                }
                for(int i=0;i<answers.get(""+currentQuestion).getTab();i++){
                    notepadText.append("\t");
                }
                if (answers.get(""+currentQuestion).getStyle4()==3){
                    isAttribute=true;
                }
                if (answers.get(""+currentQuestion).getStyle4()==4){
                    isValue=true;
                }
                if (answers.get(""+currentQuestion).getStyle4()==5){
                    isValueEnd=true;
                }
                if (isAttribute){
                    CharSequence deletable = notepadText.getText();
                    notepadText.setText("");
                    notepadText.append(deletable.subSequence(0,deletable.length()-6-1));
                    for (int i=0;i<answers.get(""+currentQuestion).getEnter();i++){
                        notepadText.append("\n");
                    }
                    for (int i=0;i<answers.get(""+currentQuestion).getTab();i++){
                        notepadText.append("\t");
                    }
                    notepadText.append(" ");
                    notepadText.append(answers.get(""+currentQuestion).styledVariant4());
                    notepadText.append(Answers.equalsSpan);
                    notepadText.append(Answers.quotedBlankSpan);
                }
                if (isValue){
                    CharSequence deletable = notepadText.getText();
                    notepadText.setText("");
                    notepadText.append(deletable.subSequence(0,deletable.length()-Answers.quotedBlankLength));
                    for (int i=0;i<answers.get(""+currentQuestion).getEnter();i++){
                        notepadText.append("\n");
                    }
                    for (int i=0;i<answers.get(""+currentQuestion).getTab();i++){
                        notepadText.append("\t");
                    }
                    notepadText.append(answers.get(""+currentQuestion).styledVariant4());
                    notepadText.append(" ");
                    notepadText.append(Answers.blankSpan);
                    notepadText.append(Answers.equalsSpan);
                    notepadText.append(Answers.quotedBlankSpan);
                }
                if (isValueEnd){
                    CharSequence deletable = notepadText.getText();
                    notepadText.setText("");
                    notepadText.append(deletable.subSequence(0,deletable.length()-Answers.quotedBlankSpan.length()));
                    for (int i=0;i<answers.get(""+currentQuestion).getEnter();i++){
                        notepadText.append("\n");
                    }
                    for (int i=0;i<answers.get(""+currentQuestion).getTab();i++){
                        notepadText.append("\t");
                    }
                    notepadText.append(answers.get(""+currentQuestion).styledVariant4());
                }
                if (!isAttribute && !isValue && !isValueEnd){
                    notepadText.append(answers.get(""+currentQuestion).styledVariant4());
                }
                isAttribute = false;
                isValue = false;
                isValueEnd = false;
                if (answers.get(""+currentQuestion).getStyle4()==11){
                    Log.i("variantType","Type = 11");
                    notepadText.append(":");
                }else {
                    if (answers.get(""+currentQuestion).getStyle4()==12){
                        Log.i("variantType","Type = 12");
                        notepadText.append("{\n");
                    }else {
                        if (answers.get(""+currentQuestion).getStyle4()==13){
                            Log.i("variantType","Type = 13");
                            notepadText.append(";\n");
                        }else {
                            if (answers.get(""+currentQuestion).getStyle4()==14){
                                Log.i("variantType","Type = 14");
                                notepadText.append(";\n}\n");
                            }
                            else{
                                if (answers.get(""+currentQuestion).getStyle4()==15){
                                    Log.i("variantType","Type = 15");
                                    notepadText.append("\t");
                                }else
                                    if (answers.get(""+currentQuestion).getStyle4()==17){
                                        Log.i("variantType","Type = 17");
                                        notepadText.append("\t");
                                    }else {
                                        if (answers.get(""+currentQuestion).getStyle4()==18){
                                            Log.i("variantType","Type = 18");
                                            notepadText.append("{\n");
                                        }else {
                                            if (answers.get(""+currentQuestion).getStyle4()==19){
                                                Log.i("variantType","Type = 19");
                                                notepadText.append("\t");
                                            }else {
                                                if (answers.get(""+currentQuestion).getStyle4()==20){
                                                    Log.i("variantType","Type = 20");
                                                    notepadText.append(",\t");
                                                }else {
                                                    if (answers.get(""+currentQuestion).getStyle4()==21){
                                                        Log.i("variantType","Type = 21");
                                                        notepadText.append("(\t");
                                                    }else {
                                                        if (answers.get(""+currentQuestion).getStyle4()==22){
                                                            Log.i("variantType","Type = 22");
                                                            notepadText.append(");\n");
                                                        }else {
                                                            if (answers.get(""+currentQuestion).getStyle4()==25) {
                                                                Log.i("variantType", "Type = 25");
                                                                notepadText.append("}\n");
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                            }
                        }
                    }
                }
            }
        hasText1 = false;
        hasText2 = false;
        hasText3 = false;
        hasText4 = false;
        // Scoring and moving to the next question happen only on a correct pick. A wrong pick
        // leaves currentQuestion unchanged, so the player keeps answering the same question with
        // the remaining buttons.
        onAnswerResult();
        } else {
            // A wrong pick on any question before the last marks the question as penalised, so its
            // later correct answer earns nothing. On the last question the flag ends up false, so
            // the flat final bonus in onAnswerResult is still given.
            wrongAnswer =  questionCount != currentQuestion;
            showFalseAnimation();

        }
    }

    /**
     * Asks the server to take one diamond from the user, identified by the id from UserIdProvider,
     * and shows the count that comes back.
     */
    private void deductDiamond() {
        final String unique_id = UserIdProvider.getUserId();
        Log.i("OurUnique_id", unique_id);

        StringRequest request;

        request = new StringRequest(Request.Method.POST, "https://game-server.example/android_test/manageDiamonds.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("result", response);

                try {

                    // Strips the first and last characters of the reply, so a reply of 5
                    // characters keeps its middle 3. An empty or one-character reply makes
                    // substring throw, and the catch below leaves the view unchanged.
                    diamondsValue = response.substring(1, response.length() - 1);
                    diamondsText.setText(diamondsValue);

                    if (diamondsText.equals("0") || diamondsText.equals("comes_zero")) {
                        Log.i("diamonddsssddeee", "Mtav if");
                        diamondsText.setText("0");
                    } else {
                        Log.i("diamonddsssddeee", "Mtav else " + diamondsText);
                        diamondsText.setText(diamondsValue);
                    }

                    // A returned value of "0" or "comes_zero" is shown as "0", which is the text
                    // disableHelpWithoutDiamonds looks for.
                    if (diamondsValue.equals("0") || diamondsValue.equals("comes_zero")) {
                        diamondsText.setText("0");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", unique_id);
                Log.i("UserId", unique_id);
                // The operation code "8" is sent with the user id and selects the server action.
                // This code does not check what the server does with it.
                params.put("operation", "8");
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Called after loadDiamonds sets the count. Only the exact text "0" disables the help;
     * textFadeIn turns it back on at each new question.
     */
    private void disableHelpWithoutDiamonds(){
        if (diamondsText.getText().toString().equals("0")){
            fiftyFiftyButton.setEnabled(false);
        }
    }

    private void setAnswerButtonsEnabled(boolean enabled){
        answerButton1.setEnabled(enabled);
        answerButton2.setEnabled(enabled);
        answerButton3.setEnabled(enabled);
        answerButton4.setEnabled(enabled);
    }

    /**
     * The red wave and falseTextFadeOut start together. That fade chains into falseTextFadeIn, and
     * the end of falseTextFadeIn re-enables the answer buttons, so the player can try again only
     * after the animation.
     */
    private void showFalseAnimation() {
        greenImage.setVisibility(View.GONE);
        redImage.setVisibility(View.VISIBLE);
        redBackground.startAnimation();
        falseText.startAnimation(falseTextFadeOut);
        falseText.setVisibility(View.VISIBLE);
    }

    // 50/50 help: hides two of the wrong answer buttons
    private void hideWrongButtons() {
        // Taken from the question's answer id, so a non-numeric id makes parseInt throw here.
        int trueButtonNumber;
        Answers entry = answers.get("" + currentQuestion);
        trueButtonNumber = Integer.parseInt(entry.getAnswerId());
        ArrayList<Button> visibleButtons = new ArrayList<>();

        if (answerButton1.getVisibility()==View.VISIBLE){
            Log.i("checkKKKk","Button 1 added");
            visibleButtons.add(answerButton1);
        }
        if (answerButton2.getVisibility()==View.VISIBLE){
            Log.i("checkKKKk","Button 2 added");
            visibleButtons.add(answerButton2);
        }
        if (answerButton3.getVisibility()==View.VISIBLE){
            Log.i("checkKKKk","Button 3 added");
            visibleButtons.add(answerButton3);
        }
        if (answerButton4.getVisibility()==View.VISIBLE){
            Log.i("checkKKKk","Button 4 added");
            visibleButtons.add(answerButton4);
        }
        // The copy lets wrong buttons be removed from one list while the other still holds every
        // visible button for the text matching below.
        ArrayList<Button> falseButtons = new ArrayList<>(visibleButtons);
        Log.i("falseCheckK","false size = "+falseButtons.size());
        Log.i("falseButtonsSize",falseButtons.size()+"");

        // With four visible buttons, list position equals button number minus one, which is what
        // makes the index removal below pick the correct button.
        if (falseButtons.size()==4){
            Log.i("falseButtonsSize","Mtav if");
            // Uses remove(int), which removes by index. For example, if the correct answer is 3,
            // the list becomes buttons 1, 2 and 4.
            falseButtons.remove(trueButtonNumber-1);

            // Drops either the first or the second remaining wrong button at random, and the other
            // two are hidden. Continuing the example, removing index 0 hides buttons 2 and 4 and
            // leaves 1 and 3.
            falseButtons.remove(falseButtons.get(new Random().nextInt(2)));
            for (int i=0;i<falseButtons.size();i++){
                for (int j=0;j<visibleButtons.size();j++){
                    // Buttons are matched by their text, not by identity, so every visible button
                    // whose text equals a chosen wrong one is hidden.
                    if (visibleButtons.get(j).getText().toString().equals(falseButtons.get(i).getText().toString())){
                        visibleButtons.get(j).setVisibility(View.GONE);
                    }
                }
                String buttonItemName = falseButtons.get(i).getText().toString();

                Log.i("buttonItemName",buttonItemName);
            }
        }
    }

    /**
     * Finds the game screen's views. It must run before loadDiamonds and loadQuestions, whose
     * callbacks write into these views. The notepad and the dialog views are looked up separately
     * in onCreate.
     */
    private void bindViews(){
            headerText = findViewById(R.id.notepad_default_header_text_txt);
            footerText = findViewById(R.id.notepad_default_fotter__text_txt);
            webImage = findViewById(R.id.web_img);
            diamondsText = findViewById(R.id.diamonds_count);
            fiftyFiftyButton = findViewById(R.id.img_50_50);
            pointsText = findViewById(R.id.notepad_points_tv);
            pointsIncrementText = findViewById(R.id.notepad_points_increment);
            progressView = findViewById(R.id.progress_view_notepad);
            progressBar = findViewById(R.id.pb);
            answerButton1 = findViewById(R.id.game_button_1);
            answerButton2 = findViewById(R.id.game_button_2);
            answerButton3 = findViewById(R.id.game_button_3);
            answerButton4 = findViewById(R.id.game_button_4);
            explodeButton1 = findViewById(R.id.game_button_1_explode);
            explodeButton2 = findViewById(R.id.game_button_2_explode);
            explodeButton3 = findViewById(R.id.game_button_3_explode);
            explodeButton4 = findViewById(R.id.game_button_4_explode);
            greenImage = findViewById(R.id.img);
            redImage = findViewById(R.id.img2);
            gameText = findViewById(R.id.text_game);
            falseText = findViewById(R.id.falseText);
            firstLayout = findViewById(R.id.first_layout);
            secondLayout = findViewById(R.id.second_layout);
            thirdLayout = findViewById(R.id.third_layout);
    }

    /**
     * Fetches the question set for gameId, builds one Answers entry per question, fills the
     * header, footer and first question's buttons, and then swaps the loading spinner for the game
     * layouts.
     */
    private void loadQuestions(int diff) {

        StringRequest request = new StringRequest(Request.Method.POST, "https://game-server.example/android_test/notepad_game.php", response -> {

            try {
                JSONObject jObj = new JSONObject(response);
                Log.i("response12345", jObj.toString());

                String header = jObj.getString("header");
                headerText.setText(header);

                String footer = jObj.getString("footer");
                footerText.setText(footer);

                // The header and footer are read back from the views. If either one is empty, both
                // are hidden together.
                String shownHeader = headerText.getText().toString();
                String shownFooter = footerText.getText().toString();

                if (shownHeader.equals("") || shownFooter.equals("")){
                    headerText.setVisibility(View.GONE);
                    footerText.setVisibility(View.GONE);

                    Log.i("mtavVv","Mtav if");
                }

                Log.i("headerText",shownHeader);
                Log.i("fotterText",shownFooter);

                // The count arrives as a string and is parsed. A JSON field that is missing throws
                // JSONException, which is handled by the catch below.
                questionCount = Integer.parseInt(jObj.getString("count"));

                for(int i=0;i<questionCount;i++){
                    int number = i+1;
                    // Each question object "ansN" carries four variants a1 to a4, each with text
                    // and type, plus the question-level tab, enter and true_id used by
                    // handleAnswer.
                    JSONObject object = jObj.getJSONObject("ans"+number);
                    JSONObject variant1 = object.getJSONObject("a1");
                    JSONObject variant2 = object.getJSONObject("a2");
                    JSONObject variant3 = object.getJSONObject("a3");
                    JSONObject variant4 = object.getJSONObject("a4");

                    Log.i("variant111",variant1.toString());
                    Log.i("variant222",variant2.toString());
                    Log.i("variant333",variant3.toString());
                    Log.i("variant444",variant4.toString());

                    Answers questionAnswers = new Answers(variant1.getString("text"),variant2.getString("text"),
                            variant3.getString("text"),variant4.getString("text"),Integer.parseInt(object.getString("tab")),
                            Integer.parseInt(object.getString("enter")));
                    // The type of each variant becomes its style code, which drives the newline,
                    // chaining and suffix rules in handleAnswer.
                    questionAnswers.setStyle1(variant1.getInt("type"));
                    questionAnswers.setStyle2(variant2.getInt("type"));
                    questionAnswers.setStyle3(variant3.getInt("type"));
                    questionAnswers.setStyle4(variant4.getInt("type"));
                    questionAnswers.setId(number);
                    questionAnswers.setAnswerId(object.getString("true_id"));

                    // Stored under the 1-based number as a string, the same key form that every
                    // lookup with currentQuestion builds.
                    answers.put(""+number, questionAnswers);

                    Log.i("answerMAP",answers.toString());
                    Log.i("answerA",""+questionAnswers.getStyle1());
                    Log.i("answerA",""+questionAnswers.getStyle2());
                    Log.i("answerA",""+questionAnswers.getStyle3());
                    Log.i("answerA",""+questionAnswers.getStyle4());

                }

                Answers firstAnswers = answers.get(""+currentQuestion);
                questionList = new ArrayList<>();
                // The placeholder takes index 0 before loadQuestionList appends the real entries,
                // so question N ends up at index N.
                questionList.add(new QuestionEntry("",""));

               // Sends a second request to the same endpoint with the same game id. Its entries
               // are appended whenever that reply arrives, separately from this callback.
               loadQuestionList();

                Log.i("answer_Aaa",firstAnswers.toString());

                hasText1 = firstAnswers.getFlag1();
                hasText2 = firstAnswers.getFlag2();
                hasText3 = firstAnswers.getFlag3();
                hasText4 = firstAnswers.getFlag4();
                Log.i("isTextSss",hasText1+"");
                Log.i("isTextSss",hasText2+"");
                Log.i("isTextSss",hasText3+"");
                Log.i("isTextSss",hasText4+"");

                // All four buttons start the first round unanswered, which is the state that
                // textFadeIn and the fade-out listeners test.
                button1Unanswered = true;
                button2Unanswered = true;
                button3Unanswered = true;
                button4Unanswered = true;

                String v1 = firstAnswers.styledVariant1().toString();
                String v2 = firstAnswers.styledVariant2().toString();
                String v3 = firstAnswers.styledVariant3().toString();
                String v4 = firstAnswers.styledVariant4().toString();
                Log.i("v1",v1);
                Log.i("v1",v2);
                Log.i("v1",v3);
                Log.i("v1",v4);

                // Buttons show only the text before the first underscore. A text made only of
                // underscores splits into an empty array, so [0] throws and the catch keeps the
                // full text; an empty text splits to one empty element.
                try {
                    v1 = v1.split("_")[0];
                }catch (Exception e){

                }
                try {
                    v2 = v2.split("_")[0];
                }catch (Exception e){

                }
                try {
                    v3 = v3.split("_")[0];
                }catch (Exception e){

                }
                try {
                    v4 = v4.split("_")[0];
                }catch (Exception e){

                }

                answerButton1.setText(v1);
                answerButton2.setText(v2);
                answerButton3.setText(v3);
                answerButton4.setText(v4);

                Log.i("gameButtons",answerButton1.getText().toString());
                Log.i("gameButtons",answerButton2.getText().toString());
                Log.i("gameButtons",answerButton3.getText().toString());
                Log.i("gameButtons",answerButton4.getText().toString());

                progressView.stopAnimation();
                progressView.setVisibility(View.GONE);
                firstLayout.setVisibility(View.VISIBLE);
                secondLayout.setVisibility(View.VISIBLE);
                thirdLayout.setVisibility(View.VISIBLE);

                // Reset to 1 after the answers are in place, so the first click is checked against
                // question "1".
                currentQuestion = 1;

            } catch (JSONException e) {
                // On malformed JSON the spinner is hidden but the game layouts stay hidden,
                // leaving only the error toast.
                e.printStackTrace();
                progressView.setVisibility(View.GONE);
                Toast.makeText(this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
            }
        }, error -> {

            // A network failure is handled like malformed JSON: the spinner hides and a toast
            // appears.
            progressView.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("game_id", gameId + "");
                Log.i("game_idd", gameId + "");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Reads the user's diamond balance from the login endpoint using the unique_id from the
     * intent, then shows it and disables the help if it is zero.
     */
    private void loadDiamonds(){
        StringRequest request;
        request = new StringRequest(Request.Method.POST, "https://game-server.example/android_test/login.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject user = jObj.getJSONObject("user");
                    Log.i("sdavvsd",user.toString());
                    // Parsed to an int and written back as a string, so a value such as "007" is
                    // shown as "7".
                    int diamonds = Integer.parseInt(user.getString("diamonds"));

                    diamondsValue = String.valueOf(diamonds);

                    diamondsText.setText(diamondsValue);
                    disableHelpWithoutDiamonds();

                    Log.i("diamondik",String.valueOf(diamonds));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unique_id",uniqueId);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Collects the id and true_id of each question into questionList, after the placeholder. The
     * local questionCount hides the field of the same name, so this reply does not change the
     * field.
     */
    private void loadQuestionList() {

        StringRequest request;
        request = new StringRequest(Request.Method.POST, "https://game-server.example/android_test/notepad_game.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    Log.i("jobjJj",jsonObject.toString());

                    int questionCount = Integer.parseInt(jsonObject.getString("count"));

                    // The loop runs from 1 to count, matching the "ansN" keys, so the appended
                    // entries fill indices 1 to count.
                    for (int i=1;i<=questionCount;i++){
                        JSONObject ansObject = jsonObject.getJSONObject("ans"+i);
                        String id = ansObject.getString("id");
                        String true_id = ansObject.getString("true_id");
                        questionList.add(new QuestionEntry(id,true_id));
                        Log.i("questionCountt",questionCount+"");
                        Log.i("ansObjecttt",ansObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, error -> {

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("game_id",gameId+"");

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(request);
    }


    /**
     * Opens the purchase prompt when the player tries the fifty-fifty help without diamonds.
     */
    private void showHelpDialog() {
        PurchasePromptFragment purchasePrompt = new PurchasePromptFragment();
        purchasePrompt.show(getSupportFragmentManager(),"");

    }

    /**
     * Loads the reference image for this game from the server into webImage. The timer and the
     * answer buttons start only when the image is ready, which ties the question clock to the
     * image being visible.
     */
    private void loadImage(){
        Log.i("checkKkk","Mtav method");
        String imageUrl;
        Log.i("course_nameEEEe",course_name);
        DrawableTypeRequest request;
        RequestListener<String, GlideDrawable> listener;
        // For "html" a static PNG named after gameId is used, with a plain image target.
        if (course_name.equals("html")){
            Log.i("checkKkk","Mtav HTML");
            imageUrl = "https://game-server.example/android_test/notepad_images/" + gameId + ".png";
            glideTarget = new GlideDrawableImageViewTarget(webImage);

            request = Glide.with(this).load(imageUrl);

            listener = new RequestListener<String, GlideDrawable>() {

                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // Enables the buttons that onCreate disabled and starts the timer. Returning
                    // false lets Glide still put the image into the target, and the view is then
                    // made zoomable.
                    timerRunning = true;
                    startTimer();
                    setAnswerButtonsEnabled(true);
                    setupImageView(webImage);
                    return false;
                }
            };
        }else {
            // For "css", "bootstrap" and "jquery" an animated GIF is loaded, with a cross-fade and
            // full disk caching.
            if (course_name.equals("css") || course_name.equals("bootstrap")||course_name.equals("jquery")) {
                Log.i("gameIddd",gameId+"");
                Log.i("checkKkk","Mtav Css & Bootstrap");
                imageUrl = "https://game-server.example/android_test/notepad_images/" + gameId + ".gif";
                // The second argument is the target's maximum loop count, so the GIF plays up to
                // 60 times.
                glideTarget = new GlideDrawableImageViewTarget(webImage, 60);
                request = Glide.with(this).load(imageUrl);
                request.crossFade();
                request.diskCacheStrategy(DiskCacheStrategy.ALL);

                listener = new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // A failed load only logs. No timer starts and the buttons stay disabled.
                        Log.i("readyOrNot", "Not Ready");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        Log.i("readyOrNot", "Ready");
                        timerRunning = true;
                        startTimer();
                        setAnswerButtonsEnabled(true);
                        setupImageView(webImage);
                        return false;
                    }
                };
            }else {
                // Any other course name loads no image, so the buttons keep the disabled state set
                // in onCreate and no timer starts from here.
                return;
            }
        }
        // Attaches the listener chosen above and starts the load; both branches that reach here
        // have set glideTarget and request.
        request.listener(listener);
        request.into(glideTarget);
    }

    /**
     * Maps a mark onto 0 to 3 stars with the thresholds from updateStars. For example, with
     * thresholds 120, 240 and 360, a mark of 360 or more falls through all checks to 3, and a mark
     * of 100 returns 0.
     */
    private int getStarCount(int mark) {
        if (mark < threshold30) {
            return 0;
        } else {
            if (mark < threshold60) {
                return 1;
            } else {
                if (mark < threshold90) {
                    return 2;
                }
            }
        }
        return 3;
    }

    /**
     * Each call starts its own background thread. It ticks once per second while timerRunning is
     * true, until timerProgress reaches 20, and posts each value to the progress bar on the UI
     * thread.
     */
    private void startTimer() {

        new Thread(() -> {
            while (timerRunning&&timerProgress<20) {
                timerProgress++;
                runOnUiThread(() -> {
                    // From the 14th second on, the bar is tinted red; the end of button4FadeIn
                    // resets it to white for the next question.
                    if (timerProgress== 14) {
                        progressBar.getProgressDrawable().setColorFilter(
                                Color.RED, android.graphics.PorterDuff.Mode.SRC_IN);
                    }

                    progressBar.setProgress(timerProgress);
                });
                try {
                    // The counter is raised before the one-second sleep, so the bar shows 1 right
                    // after the timer starts.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }).start();
    }

    /**
     * Scores a correct pick and starts the next step. The last question adds a flat 40 and opens
     * the rating dialog. Any other question adds a time bonus, unless it was answered wrongly
     * first, and starts the green animation that leads to the next question.
     */
    private void  onAnswerResult() {

        if (currentQuestion == questionCount) {

            // The final question always adds exactly 40, whatever the elapsed time or any earlier
            // wrong pick on it.
            progressMark += 40;
            pointsText.setText(String.valueOf(progressMark));

            // The dialog opens 500 ms later. updateStars runs first, so the star images and the
            // delayed progress report use the final progressMark.
            new Handler().postDelayed(() -> {
                Log.i("progressssMark",progressMark+"");
                updateStars();
                ratingDialog.show();
                ratingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogPointsText.setText(progressMark+"");
                Animation aniRotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
                ratingLightImage.startAnimation(aniRotate);
                answerButton1.setVisibility(View.GONE);
                answerButton2.setVisibility(View.GONE);
                answerButton3.setVisibility(View.GONE);
                answerButton4.setVisibility(View.GONE);
            }, 500);
        } else {

            redImage.setVisibility(View.GONE);
            greenImage.setVisibility(View.VISIBLE);

            Log.i("answerFalse","answerFalse in true answerFalse animation case"+wrongAnswer);
            if (!wrongAnswer) {
                Log.i("answerFalse","answerFalse if !answerFalse"+wrongAnswer);
                // The current total is read back from the points text, so it must hold a plain
                // integer; an animateScore still running can make it lag behind progressMark.
                int wholePoints = Integer.parseInt(pointsText.getText().toString());
                Log.i("wholePoints",wholePoints+" = wholePoints");
                Log.i("wholePoints",maxPoints+" = notepadMaxPoints");
                // The bonus is given only while the total plus 80 stays below maxPoints; otherwise
                // the score is set straight to maxPoints. For example, with maxPoints 400 and a
                // total of 340, 420 is not below 400, so the score becomes 400.
                if (wholePoints + 80 < maxPoints) {

                    // Answers within the first five seconds earn the full 80 points.
                    if (elapsedProgress <= 5) {
                        Log.i("pointsCheckK", "Check 1");
                        int incrementInt = 80;
                        String increment = "+" + incrementInt;
                        pointsIncrementText.setText(increment);
                        pointsIncrementText.startAnimation(pointsFadeIn);
                        int startScore = progressMark;
                        int endScore = progressMark + incrementInt;
                        progressMark = progressMark + incrementInt;
                        animateScore(startScore, endScore);
                    } else {
                        if (elapsedProgress > 5 && elapsedProgress < 20) {
                            Log.i("pointsCheckK", "Check 2");
                            // Between 6 and 19 seconds the bonus shrinks by one point per second.
                            // For example, an answer after 12 seconds earns 80 − 12 = 68.
                            int incrementInt = 80 - elapsedProgress;
                            Log.i("tempxXX", "tempx =" + " " + incrementInt);
                            String increment = "+" + incrementInt;
                            pointsIncrementText.setText(increment);
                            pointsIncrementText.startAnimation(pointsFadeIn);
                            int startScore = progressMark;
                            Log.i("tempxXX", "temp2_start =" + " " + startScore);
                            int endScore = progressMark + incrementInt;
                            Log.i("tempxXX", "progress_mark =" + " " + progressMark);
                            Log.i("tempxXX", "tempx =" + " " + incrementInt);
                            Log.i("tempxXX", "temp2_end =" + " " + endScore);
                            progressMark = progressMark + incrementInt;
                            Log.i("tempxXX", "progress_mark =" + " " + progressMark);
                            animateScore(startScore, endScore);
                        } else {
                            // At 20 seconds, when the timer has run out, the pick earns nothing,
                            // but the count animation still runs once so the "+0" label is hidden
                            // again.
                            Log.i("pointsCheckK", "Check 3");
                            pointsIncrementText.setText("+" + 0);
                            pointsIncrementText.startAnimation(pointsFadeIn);
                            int startScore = progressMark;
                            int endScore = progressMark + 0;
                            progressMark = progressMark + 0;
                            animateScore(startScore, endScore);
                        }
                    }
                } else {
                    pointsText.setText("" + maxPoints);
                    progressMark = maxPoints;
                }
            }
            // Cleared after scoring, so the penalty from a wrong pick applies only to the question
            // on which it happened.
            wrongAnswer = false;
            Log.i("answerFalse","answerFalse ooo"+wrongAnswer);

            // Starts the success chain: notepadFadeOut runs for 800 ms, then textFadeIn, and the
            // end of textFadeIn fades out the buttons and loads the next question.
            greenBackground.startAnimation();
            gameText.startAnimation(notepadFadeOut);
            gameText.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Makes the image zoomable and stretches it to fill the view.
     */
    private void setupImageView(ImageView imageView) {
        PhotoViewAttacher target = new PhotoViewAttacher(imageView);
        target.setScaleType(ImageView.ScaleType.FIT_XY);
        target.update();
    }

    /**
     * Reads the launch extras. The retry button passes the same set again when it restarts this
     * screen.
     */
    public void readIntentExtras() {
        Intent i = getIntent();
        if (i != null) {
            uniqueId = i.getStringExtra("unique_id");
            course_name = i.getStringExtra("course_name");
            // course_id is read as an int with a default of 300 and kept as a string; the retry
            // button parses it back to an int.
            courseId = i.getIntExtra("course_id", 300) + "";
            videoLink = i.getStringExtra("video_link");
            level = i.getIntExtra("level",50);
            // game_id arrives as a string extra. If it is missing, parseInt gets null and throws,
            // which stops onCreate.
            gameId = Integer.parseInt(i.getStringExtra("game_id"));
            game1 = i.getStringExtra("game1");
            game2 = i.getStringExtra("game2");
            game3 = i.getStringExtra("game3");
            game4 = i.getStringExtra("game4");
            // With no extra given, maxPoints is 0, so every bonus check fails and the score is set
            // to 0 instead.
            maxPoints = i.getIntExtra("notepadMaxPoints",0);

            Log.i("course_nameEEE",course_name);
            Log.i("course_nameEEE","Mtav");

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the extras give gameId and uniqueId to the requests, and bindViews
        // must come before loadDiamonds and the button setup that use the views.
        super.onCreate(savedInstanceState);

        GameBindingBase binding = DataBindingUtil.setContentView(this, R.layout.activity_game_birds);
        readIntentExtras();
        bindViews();

        loadDiamonds();
        setupFiftyFiftyListener();

        // The buttons stay disabled until the reference image is ready in loadImage, so no answer
        // can be given before the timer starts.
        setAnswerButtonsEnabled(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.rating_dialog, null);
        builder.setView(dialogView);
        ratingLightImage = dialogView.findViewById(R.id.light);
        Button goBack = dialogView.findViewById(R.id.dialogue_go_back_button);
        Button retry = dialogView.findViewById(R.id.dialogue_retry_button);
        dialogPointsText = dialogView.findViewById(R.id.rating_dialogue_points);
        rankText = dialogView.findViewById(R.id.rank_text_view);
        firstStar = dialogView.findViewById(R.id.first_star);
        secondStar = dialogView.findViewById(R.id.second_star);
        thirdStar = dialogView.findViewById(R.id.third_star);

        // Goes back from the rating dialog through the activity's own back handling.
        goBack.setOnClickListener(view -> super.onBackPressed());

        // Starts a fresh instance of this screen with the same extras. FLAG_ACTIVITY_CLEAR_TOP
        // together with NEW_TASK replaces the current game instead of stacking another one on top.
        retry.setOnClickListener(view -> {
            Intent i = new Intent(this, NotepadGame.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("unique_id", uniqueId);
            i.putExtra("course_id", Integer.parseInt(courseId));
            i.putExtra("level",level);
            i.putExtra("game_id",gameId+"");
            i.putExtra("course_name",course_name);
            i.putExtra("unique_id", uniqueId);
            i.putExtra("video_link", videoLink);
            i.putExtra("game1", game1);
            i.putExtra("game2", game2);
            i.putExtra("game3", game3);
            i.putExtra("game4", game4);
            i.putExtra("notepadMaxPoints",maxPoints);
            startActivity(i);
        });


        pointsFadeIn = new AlphaAnimation(0.0f, 1.0f);
        pointsFadeIn.setDuration(300);
        // When the "+N" label's fade-in ends it is hidden, so it shows only briefly; animateScore
        // also hides it when the count finishes.
        pointsFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pointsIncrementText.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ratingDialog = builder.create();
        // The full-screen layout is set again each time the dialog is shown in onAnswerResult,
        // together with a transparent background.
        ratingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Volley delivers replies on the main thread, so this callback cannot run before onCreate
        // returns. That is why answers and notepadText can still be created further down.
        loadQuestions(1);

        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation();
        timerProgress = 0;

        // Attaches the explosion overlay to the window; each click explodes the separate copy of
        // the clicked button.
        explosionField = ExplosionField.attach2Window(this);


        // Green and red waves, each 1500 ms, serve as the right-answer and wrong-answer
        // backgrounds.
        greenBackground = new WaveDrawable(Color.parseColor("#50a24a"), 1500);
        greenImage.setBackground(greenBackground);
        redBackground = new WaveDrawable(Color.parseColor("#A52E60"), 1500);
        redImage.setBackground(redBackground);

        greenBackground.setWaveInterpolator(new AnticipateOvershootInterpolator());
        redBackground.setWaveInterpolator(new AnticipateOvershootInterpolator());
        // Alpha 0 to 0 keeps the text transparent for the 800 ms set below. These animations work
        // as delays before the 0.7-to-1 fade-ins they chain into.
        notepadFadeOut = new AlphaAnimation(0,0);
        falseTextFadeOut = new AlphaAnimation(0,0);

        // Created after loadQuestions has been queued; this is safe because the reply is delivered
        // only after onCreate finishes.
        answers = new TreeMap<>();

        greenImage.setBackground(greenBackground);
        notepadText = findViewById(R.id.notepad);
        // Lets the notepad scroll as the appended listing grows beyond the view.
        notepadText.setMovementMethod(new ScrollingMovementMethod());


        AlphaAnimation button1FadeOut = new AlphaAnimation(1.0f, 0.0f);
        AlphaAnimation button2FadeOut = new AlphaAnimation(1.0f, 0.0f);
        AlphaAnimation button3FadeOut = new AlphaAnimation(1.0f, 0.0f);
        AlphaAnimation button4FadeOut = new AlphaAnimation(1.0f, 0.0f);

        // The fade-outs are staggered by 150 ms: 400 ms each, with offsets 0, 150, 300 and 450, so
        // they end at 400, 550, 700 and 850 ms.
        button1FadeOut.setDuration(400);
        button2FadeOut.setDuration(400);
        button3FadeOut.setDuration(400);
        button4FadeOut.setDuration(400);
        button2FadeOut.setStartOffset(150);
        button3FadeOut.setStartOffset(300);
        button4FadeOut.setStartOffset(450);
        // The fade-ins last 500 ms each with offsets 0, 200, 350 and 500, so button 4's ends last,
        // at 1000 ms. That is why its listener restarts the timer and clears advancing.
        button1FadeIn.setDuration(500);
        button2FadeIn.setDuration(500);
        button3FadeIn.setDuration(500);
        button4FadeIn.setDuration(500);
        button2FadeIn.setStartOffset(200);
        button3FadeIn.setStartOffset(350);
        button4FadeIn.setStartOffset(500);
        textFadeIn = new AlphaAnimation(0.7f, 1.0f);
        falseTextFadeIn = new AlphaAnimation(0.7f, 1.0f);
        notepadFadeOut.setDuration(800);
        textFadeIn.setDuration(800);
        falseTextFadeOut.setDuration(800);
        falseTextFadeIn.setDuration(800);

        notepadFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the transparent delay ends, the text fades in from 70% to full. The end of
                // that fade drives the switch to the next question.
                gameText.startAnimation(textFadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        falseTextFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The same delay-then-fade pattern is used for the wrong-answer text; its end
                // re-enables the buttons.
                falseText.startAnimation(falseTextFadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        button1FadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                answerButton1.setVisibility(View.GONE);

                // Button 1 moves to the next question only if some later button was answered and
                // no other callback has advanced already. Otherwise it just hides itself and
                // returns.
                if ((button4Unanswered && button3Unanswered && button2Unanswered) || advancing){
                    return;
                }

                // On the last question the texts are not changed, but the fade-ins below still
                // run.
                if (currentQuestion < questionCount) {

                    currentQuestion++;
                    Answers nextAnswers = answers.get("" + currentQuestion);
                    // Setting advancing here makes the remaining fade-out listeners of this round
                    // return early. The end of button4FadeIn clears it.
                    advancing = true;

                    Log.i("anserRR",nextAnswers.toString());
                    Log.i("answer_count",""+currentQuestion);
                    Log.i("aaaaaabbb", nextAnswers + "");

                    Log.i("mtavVVVvvVVVVV","button 1");

                    String answer1 = nextAnswers.styledVariant1().toString();
                    String answer2 = nextAnswers.styledVariant2().toString();
                    String answer3 = nextAnswers.styledVariant3().toString();
                    String answer4 = nextAnswers.styledVariant4().toString();

                    Log.i("v1111",answer1);
                    Log.i("v1111",answer2);
                    Log.i("v1111",answer3);
                    Log.i("v1111",answer4);

                    try {
                        answer1 = answer1.split("_")[0];
                    }catch (Exception e){

                    }
                    try {
                        answer2 = answer2.split("_")[0];
                    }catch (Exception e){

                    }
                    try {
                        answer3 = answer3.split("_")[0];
                    }catch (Exception e){

                    }
                    try {
                        answer4 = answer4.split("_")[0];
                    }catch (Exception e){

                    }

                    answerButton1.setText(answer1);
                    answerButton2.setText(answer2);
                    answerButton3.setText(answer3);
                    answerButton4.setText(answer4);

                    Log.i("buttonText11",answerButton1.getText().toString());
                    Log.i("buttonText11",answerButton2.getText().toString());
                    Log.i("buttonText11",answerButton3.getText().toString());
                    Log.i("buttonText11",answerButton4.getText().toString());

                    Log.i("checKkk","Mtav 1");

                    hasText1 = nextAnswers.getFlag1();
                    hasText2 = nextAnswers.getFlag2();
                    hasText3 = nextAnswers.getFlag3();
                    hasText4 = nextAnswers.getFlag4();
                    Log.i("isText1",hasText1+"");
                    Log.i("isText2",hasText2+"");
                    Log.i("isText3",hasText3+"");
                    Log.i("isText4",hasText4+"");

                }
                // All four buttons fade back in, which restarts the timer through button4FadeIn's
                // end.
                answerButton1.startAnimation(button1FadeIn);
                answerButton2.startAnimation(button2FadeIn);
                answerButton3.startAnimation(button3FadeIn);
                answerButton4.startAnimation(button4FadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        button2FadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                answerButton2.setVisibility(View.GONE);

                // Button 2 advances only if button 3 or 4 was answered and no earlier listener has
                // advanced already.
                if ((button4Unanswered && button3Unanswered) || advancing) {
                    return;
                }

                if (currentQuestion < questionCount) {

                    currentQuestion++;
                    Answers nextAnswers = answers.get("" + currentQuestion);
                    advancing = true;

                    String answer1 = nextAnswers.styledVariant1().toString();
                    String answer2 = nextAnswers.styledVariant2().toString();
                    String answer3 = nextAnswers.styledVariant3().toString();
                    String answer4 = nextAnswers.styledVariant4().toString();

                    try {
                        answer1 = answer1.split("_")[0];
                    }catch (Exception e){

                    }
                    try {
                        answer2 = answer2.split("_")[0];
                    }catch (Exception e){

                    }
                    try {
                        answer3 = answer3.split("_")[0];
                    }catch (Exception e){

                    }
                    try {
                        answer4 = answer4.split("_")[0];
                    }catch (Exception e){

                    }

                    answerButton1.setText(answer1);
                    answerButton2.setText(answer2);
                    answerButton3.setText(answer3);
                    answerButton4.setText(answer4);

                    Log.i("buttonText11",answerButton1.getText().toString());
                    Log.i("buttonText11",answerButton2.getText().toString());
                    Log.i("buttonText11",answerButton3.getText().toString());
                    Log.i("buttonText11",answerButton4.getText().toString());

                    Log.i("checKkk","Mtav 2");

                    hasText1 = nextAnswers.getFlag1();
                    hasText2 = nextAnswers.getFlag2();
                    hasText3 = nextAnswers.getFlag3();
                    hasText4 = nextAnswers.getFlag4();
                }
                answerButton1.startAnimation(button1FadeIn);
                answerButton2.startAnimation(button2FadeIn);
                answerButton3.startAnimation(button3FadeIn);
                answerButton4.startAnimation(button4FadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        button3FadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                answerButton3.setVisibility(View.GONE);

                // Button 3 advances only if button 4 was answered and no earlier listener has
                // advanced already.
                if (button4Unanswered || advancing) {
                    return;
                }

                if (currentQuestion < questionCount) {

                    currentQuestion++;
                    Answers nextAnswers = answers.get("" + currentQuestion);
                    advancing = true;

                    String answer1 = nextAnswers.styledVariant1().toString();
                    String answer2 = nextAnswers.styledVariant2().toString();
                    String answer3 = nextAnswers.styledVariant3().toString();
                    String answer4 = nextAnswers.styledVariant4().toString();

                    try {
                        answer1 = answer1.split("_")[0];
                    }catch (Exception e){

                    }
                    try {
                        answer2 = answer2.split("_")[0];
                    }catch (Exception e){

                    }
                    try {
                        answer3 = answer3.split("_")[0];
                    }catch (Exception e){

                    }
                    try {
                        answer4 = answer4.split("_")[0];
                    }catch (Exception e){

                    }

                    answerButton1.setText(answer1);
                    answerButton2.setText(answer2);
                    answerButton3.setText(answer3);
                    answerButton4.setText(answer4);

                    Log.i("buttonText11",answerButton1.getText().toString());
                    Log.i("buttonText11",answerButton2.getText().toString());
                    Log.i("buttonText11",answerButton3.getText().toString());
                    Log.i("buttonText11",answerButton4.getText().toString());

                    Log.i("checKkk","Mtav 3");

                    hasText1 = nextAnswers.getFlag1();
                    hasText2 = nextAnswers.getFlag2();
                    hasText3 = nextAnswers.getFlag3();
                    hasText4 = nextAnswers.getFlag4();
                }
                answerButton1.startAnimation(button1FadeIn);
                answerButton2.startAnimation(button2FadeIn);
                answerButton3.startAnimation(button3FadeIn);
                answerButton4.startAnimation(button4FadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        button4FadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                answerButton4.setVisibility(View.GONE);

                // Button 4 checks only advancing and does not set it, so it advances whenever no
                // other listener did before it in this round.
                if (advancing) {
                    return;
                }

                if (currentQuestion < questionCount) {

                    currentQuestion++;
                    Answers nextAnswers = answers.get("" + currentQuestion);

                    Log.i("anserRR",nextAnswers.toString());
                    Log.i("mtavVVVvvVVVVV","button 4");

                    String answer1 = nextAnswers.styledVariant1().toString();
                    String answer2 = nextAnswers.styledVariant2().toString();
                    String answer3 = nextAnswers.styledVariant3().toString();
                    String answer4 = nextAnswers.styledVariant4().toString();

                    try {
                        answer1 = answer1.split("_")[0];
                    }catch (Exception e){

                    }
                    try {
                        answer2 = answer2.split("_")[0];
                    }catch (Exception e){

                    }
                    try {
                        answer3 = answer3.split("_")[0];
                    }catch (Exception e){

                    }
                    try {
                        answer4 = answer4.split("_")[0];
                    }catch (Exception e){

                    }

                    answerButton1.setText(answer1);
                    answerButton2.setText(answer2);
                    answerButton3.setText(answer3);
                    answerButton4.setText(answer4);

                    Log.i("buttonText11",answerButton1.getText().toString());
                    Log.i("buttonText11",answerButton2.getText().toString());
                    Log.i("buttonText11",answerButton3.getText().toString());
                    Log.i("buttonText11",answerButton4.getText().toString());

                    Log.i("checKkk","Mtav 4");

                    hasText1 = nextAnswers.getFlag1();
                    hasText2 = nextAnswers.getFlag2();
                    hasText3 = nextAnswers.getFlag3();
                    hasText4 = nextAnswers.getFlag4();
                }
                answerButton1.startAnimation(button1FadeIn);
                answerButton2.startAnimation(button2FadeIn);
                answerButton3.startAnimation(button3FadeIn);
                answerButton4.startAnimation(button4FadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        button1FadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                answerButton1.setVisibility(View.VISIBLE);
                // The timer is marked running again as soon as the first button is back; the
                // thread itself is started by button4FadeIn's end.
                timerRunning = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        button2FadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                answerButton2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        button3FadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                answerButton3.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        button4FadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                answerButton4.setVisibility(View.VISIBLE);

                // Runs last of the four fade-ins. It resets the clock and the red tint, clears
                // advancing for the next round and starts a new timer thread.
                timerProgress = 0;

                advancing = false;
                progressBar.getProgressDrawable().setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);
                Log.i("progressS", "Mtav");
                startTimer();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        textFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ends the green wave and hides the success text before the buttons change.
                greenBackground.stopAnimation();
                gameText.setVisibility(View.INVISIBLE);
                // Only buttons still unanswered are faded out; a clicked button was already hidden
                // by its click handler.
                if (button1Unanswered)
                    answerButton1.startAnimation(button1FadeOut);
                if (button2Unanswered)
                    answerButton2.startAnimation(button2FadeOut);
                if (button3Unanswered)
                    answerButton3.startAnimation(button3FadeOut);
                if (button4Unanswered)
                    answerButton4.startAnimation(button4FadeOut);

                // If any button was clicked this round, the next question is loaded here, and
                // advancing is set so the fade-out listeners that end later return early.
                if (!button1Unanswered || !button2Unanswered || !button3Unanswered || !button4Unanswered){

                    if (currentQuestion < questionCount) {

                        currentQuestion++;
                        Answers nextAnswers = answers.get("" + currentQuestion);

                        Log.i("answer_a",nextAnswers.toString());
                        advancing = true;
                        questionNumber++;
                        // The flags are reset before the fade-outs started above finish. Their
                        // listeners see advancing set and only hide their buttons.
                        button1Unanswered = true;
                        button2Unanswered = true;
                        button3Unanswered = true;
                        button4Unanswered = true;
                        Log.i("currentQuestionNumberr",questionNumber+"");

                        String answer1 = nextAnswers.styledVariant1().toString();
                        String answer2 = nextAnswers.styledVariant2().toString();
                        String answer3 = nextAnswers.styledVariant3().toString();
                        String answer4 = nextAnswers.styledVariant4().toString();

                        Log.i("v1111",answer1);
                        Log.i("v1111",answer2);
                        Log.i("v1111",answer3);
                        Log.i("v1111",answer4);

                        try {
                            answer1 = answer1.split("_")[0];
                        }catch (Exception e){

                        }
                        try {
                            answer2 = answer2.split("_")[0];
                        }catch (Exception e){

                        }
                        try {
                            answer3 = answer3.split("_")[0];
                        }catch (Exception e){

                        }
                        try {
                            answer4 = answer4.split("_")[0];
                        }catch (Exception e){

                        }

                        answerButton1.setText(answer1);
                        answerButton2.setText(answer2);
                        answerButton3.setText(answer3);
                        answerButton4.setText(answer4);

                        Log.i("buttonText11",answerButton1.getText().toString());
                        Log.i("buttonText11",answerButton2.getText().toString());
                        Log.i("buttonText11",answerButton3.getText().toString());
                        Log.i("buttonText11",answerButton4.getText().toString());

                        Log.i("checKkk","Mtav 5");

                        hasText1 = nextAnswers.getFlag1();
                        hasText2 = nextAnswers.getFlag2();
                        hasText3 = nextAnswers.getFlag3();
                        hasText4 = nextAnswers.getFlag4();
                        Log.i("isText1111",hasText1+"");
                        Log.i("isText1111",hasText2+"");
                        Log.i("isText1111",hasText3+"");
                        Log.i("isText1111",hasText4+"");

                        // The fifty-fifty help is available again for the new question.
                        fiftyFiftyButton.setEnabled(true);
                    }
                    answerButton1.startAnimation(button1FadeIn);
                    answerButton2.startAnimation(button2FadeIn);
                    answerButton3.startAnimation(button3FadeIn);
                    answerButton4.startAnimation(button4FadeIn);
                }

                // Re-enables all four buttons, which each click handler disabled; this happens on
                // every textFadeIn end, even on the last question.
                answerButton1.setEnabled(true);
                answerButton2.setEnabled(true);
                answerButton3.setEnabled(true);
                answerButton4.setEnabled(true);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        falseTextFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ends the wrong-answer effect and re-enables the buttons, so the player can pick
                // again on the same question.
                redBackground.stopAnimation();
                falseText.setVisibility(View.INVISIBLE);

                answerButton1.setEnabled(true);
                answerButton2.setEnabled(true);
                answerButton3.setEnabled(true);
                answerButton4.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        answerButton1.setOnClickListener(view -> {
            // The clicked button is marked answered, the timer stops and the bar value is saved as
            // elapsedProgress before it is reset, so onAnswerResult can price the answer.
            button1Unanswered = false;
            timerRunning = false;
            timerProgress = 0;
            elapsedProgress = progressBar.getProgress();
            progressBar.setProgress(timerProgress);
            answerButton1.setVisibility(View.GONE);
            // The visible button is hidden and a separate copy is exploded, so the effect plays
            // while the real button stays gone.
            explosionField.explode(explodeButton1);
            answerButton1.getText().toString();
            // Button 1 calls handleAnswer before disabling the buttons; buttons 2 to 4 disable
            // first. A wrong answer re-enables them later through falseTextFadeIn.
            handleAnswer(1);
            answerButton1.setVisibility(View.GONE);
            answerButton1.setEnabled(false);
            answerButton2.setEnabled(false);
            answerButton3.setEnabled(false);
            answerButton4.setEnabled(false);
        });

        // Same as button 1 for choice 2: mark it answered, stop and read the timer, explode the
        // copy, disable all buttons, then check the answer.
        answerButton2.setOnClickListener(view -> {
            button2Unanswered = false;
            answerButton2.setVisibility(View.GONE);
            explosionField.explode(explodeButton2);
            timerRunning = false;
            elapsedProgress = progressBar.getProgress();
            timerProgress = 0;
            progressBar.setProgress(0);
            answerButton2.setVisibility(View.GONE);
            answerButton1.setEnabled(false);
            answerButton2.setEnabled(false);
            answerButton3.setEnabled(false);
            answerButton4.setEnabled(false);
            handleAnswer(2);
        });

        answerButton3.setOnClickListener(view -> {
            button3Unanswered = false;
            answerButton3.setVisibility(View.GONE);
            explosionField.explode(explodeButton3);
            timerRunning = false;
            elapsedProgress = progressBar.getProgress();
            timerProgress = 0;
            progressBar.setProgress(0);
            answerButton3.setVisibility(View.GONE);
            answerButton1.setEnabled(false);
            answerButton2.setEnabled(false);
            answerButton3.setEnabled(false);
            answerButton4.setEnabled(false);
            handleAnswer(3);
        });

        answerButton4.setOnClickListener(view -> {
            button4Unanswered = false;
            answerButton4.setVisibility(View.GONE);
            explosionField.explode(explodeButton4);
            timerRunning = false;
            elapsedProgress = progressBar.getProgress();
            timerProgress = 0;
            progressBar.setProgress(0);
            answerButton4.setVisibility(View.GONE);
            answerButton1.setEnabled(false);
            answerButton2.setEnabled(false);
            answerButton3.setEnabled(false);
            answerButton4.setEnabled(false);
            handleAnswer(4);
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("onStarttT","OnStart()");

        // The image is requested on every onStart, and each ready image starts another timer. The
        // launch counter is also raised here, and the connection check is run.
        loadImage();
        ++AppFlags.launchCount;
        ConnectionChecker.check(this, this);
    }

    /**
     * Sends the final score and star count for this game and level to the server, and shows the
     * returned rank in the dialog. The progressMark parameter hides the field of the same name.
     */
    public void reportProgress(final String stars, final String progressMark){
        StringRequest request;

        request = new StringRequest(Request.Method.POST, "https://game-server.example/android_test/userProgressManager.php", response -> {
try {
JSONObject jsonObject = new JSONObject(response);
                // A reply without a "rank" field, or one that is not JSON, shows the error toast,
                // and the rank text stays as it was.
                rankText.setText(jsonObject.getString("rank"));
        } catch (JSONException e) {
            Toast.makeText(this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
        }
        }, error -> {

            Toast.makeText(this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
        }){
            @Override
            protected Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
        params.put("game_id", gameId+"");
                params.put("unique_id", uniqueId);
        params.put("level",level+"");
        params.put("points", progressMark);
        params.put("mark", stars);
        // The operation code "5" is sent together with the score fields and selects the server
        // action.
        params.put("operation","5");
        params.put("course_name",course_name);

        return params;
        }
        };

        AppController.getInstance().addToRequestQueue(request);
        }

        // Counts the points text up from start to end
        public void animateScore(int start, int end) {

        // Counts on a background thread from start to end inclusive, one step every 20 ms, posting
        // each value to the UI. For example, start 100 and end 168 gives 69 updates over about 1.4
        // seconds.
        Thread t = new Thread(() -> {

        animatedScore = start;
        // When end is less than start, the loop does not run. When they are equal, as in the "+0"
        // case, it runs once, which is enough to hide the increment label.
        while (animatedScore <= end) {

        // A copy is taken for the posted Runnable, because the shared animatedScore keeps changing
        // on this thread before the UI runs it.
        final int shown = animatedScore;
        runOnUiThread(() -> {
        pointsText.setText(shown +"");

        if (shown == end) {
        pointsIncrementText.setVisibility(View.INVISIBLE);
        }

        });

        animatedScore++;

        try {
        Thread.sleep(20);
        } catch (InterruptedException e) {
        e.printStackTrace();
        }

        }

        });
        t.start();

        }
}
