/*
 * Edits the current visit's medical record for one registration and submits it through a
 * RequestHandler. On inflation it reads the patient, registration and two prefill strings from the
 * arguments, restores any draft saved locally under the registration id, and requests two option
 * lists from a StaffFilter for the two diagnosis pickers. Confirming always saves the form as the
 * local draft, then submits it only when the first TCM diagnosis is filled. A successful submit
 * returns the record to the calling activity with RESULT_OK and closes the screen.
 */
package com.miremex.packet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.util.ObjectStore;
import app.notify.handlers.RequestHandler;
import app.notify.handlers.StaffFilter;
import app.clinic.model.Diagnosis;
import app.clinic.model.DiagnosisRecord;
import app.clinic.model.GenericResponse;
import app.clinic.model.MedicalRecord;
import app.clinic.model.PatientProfile;
import app.clinic.model.RegistrationRecord;
import app.clinic.model.SimpleResponse;
import app.ui.dialog.DialogHelper;

import app.util.ToastUtil2;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;

import java.util.ArrayList;
import java.util.List;

public class MedicalRecordFragment extends TitleBarFragment {

    /**
     * Prefill texts from the arguments: prescriptionValue for the first TCM diagnosis and
     * extraValue for the chief complaint.
     */
    private String prescriptionValue,extraValue;
    private PatientProfile patient;
    private RegistrationRecord registration;
    private EditText chiefComplaintEdit,symptomEdit,medicalHistoryEdit,personalHistoryEdit,familyHistoryEdit,pastHistoryEdit,
    tcmDiagnosisTwoEdit,tcmDiagnosisThreeEdit,xiyiDiagnosisTwoEdit,xiyiDiagnosisThreeEdit,disposeOpinionEdit;
    EditText tcmDiagnosisOneEdit,xiyiDiagnosisOneEdit;

    private ImageView zhongyiImage,xiyiImage;
    private RadioButton huifangYesRadio,huifangNoRadio;
    private RadioGroup stateGroup;
    private Button notarizeButton,cancelButton,medicalHistoryButton;
    /**
     * Options for the TCM picker; they start empty and are filled from the email-address response.
     */
    private List<Diagnosis> prescriptionItems = new ArrayList<>();
    /**
     * Options for the western diagnosis picker; they are filled from the nickname response.
     */
    private List<DiagnosisRecord> examItems = new ArrayList<>();
    private RequestHandler presenter;
    private StaffFilter listPresenter;
    /**
     * The same instance is reused for every confirm; it is the local draft and the object returned
     * to the caller on success.
     */
    private MedicalRecord medicalRecord=new MedicalRecord();

    @Override
    protected void onViewInflated(final View view) {
        super.onViewInflated(view);
        setTitle("本次病历");
        patient = (PatientProfile) getArguments().get("EXTRA_NAME_PATIENT");
        registration = (RegistrationRecord) getArguments().get("EXTRA_NAME_REGISTRATION");
        prescriptionValue=getArguments().getString("EXTRA_NAME_CHUFANG");
        extraValue=getArguments().getString("EXTRA_NAME_VALUE");
        chiefComplaintEdit=findView(R.id.zhusu_ET);
        symptomEdit=findView(R.id.symptom_ET);
        medicalHistoryEdit=findView(R.id.medical_history_ET);
        personalHistoryEdit=findView(R.id.person_history_ET);
        familyHistoryEdit=findView(R.id.jiazu_history_ET);
        pastHistoryEdit=findView(R.id.jiwang_history_ET);
        tcmDiagnosisOneEdit=findView(R.id.TCM_diagnosis_one);
        tcmDiagnosisTwoEdit=findView(R.id.TCM_diagnosis_two);
        tcmDiagnosisThreeEdit=findView(R.id.TCM_diagnosis_three);
        xiyiDiagnosisOneEdit=findView(R.id.xiyi_diagnosis_one);
        xiyiDiagnosisTwoEdit=findView(R.id.xiyi_diagnosis_two);
        xiyiDiagnosisThreeEdit=findView(R.id.xiyi_diagnosis_three);
        zhongyiImage=findView(R.id.zhongyi_img_1) ;
        xiyiImage=findView(R.id.xiyi_img_1);
        disposeOpinionEdit=findView(R.id.dispose_opinion);
        stateGroup=findView(R.id.state_group);
        huifangYesRadio=findView(R.id.huifang_yes);
        huifangNoRadio=findView(R.id.huifang_no);
        stateGroup=findView(R.id.state_group);
        notarizeButton=findView(R.id.notarize_btn);
        cancelButton=findView(R.id.cancel_btn);
        medicalHistoryButton=findView(R.id.medical_history_btn);

        // 恢复本地保存的病历
        if(ObjectStore.getObject(getContext(),registration.getRegistrationId()+"")!=null){
            MedicalRecord medicalRecord2=(MedicalRecord)ObjectStore.getObject(getContext(),registration.getRegistrationId()+"");
            // A non-empty extraValue overrides the draft's chief complaint. Both prefill strings
            // are applied only inside this block, so without a saved draft they are not shown.
            if(!extraValue.equals("")){
                chiefComplaintEdit.setText(extraValue);
            }else {
                chiefComplaintEdit.setText(medicalRecord2.getChiefComplaint());
            }
            // A non-empty prescriptionValue takes priority over the draft's TCM diagnosis one.
            symptomEdit.setText(medicalRecord2.getSymptoms());
            if(!prescriptionValue.equals("")){
                tcmDiagnosisOneEdit.setText(prescriptionValue);
            }else {
                tcmDiagnosisOneEdit.setText(medicalRecord2.getTcmDiagnosis1());
            }
            medicalHistoryEdit.setText(medicalRecord2.getPresentIllness());
            personalHistoryEdit.setText(medicalRecord2.getPersonalHistory());
            familyHistoryEdit.setText(medicalRecord2.getFamilyHistory());
            pastHistoryEdit.setText(medicalRecord2.getPastHistory());
            tcmDiagnosisTwoEdit.setText(medicalRecord2.getTcmDiagnosis2());
            tcmDiagnosisThreeEdit.setText(medicalRecord2.getTcmDiagnosis3());
            xiyiDiagnosisOneEdit.setText(medicalRecord2.getWesternDiagnosis1());
            xiyiDiagnosisTwoEdit.setText(medicalRecord2.getWesternDiagnosis2());
            xiyiDiagnosisThreeEdit.setText(medicalRecord2.getWesternDiagnosis3());
            disposeOpinionEdit.setText(medicalRecord2.getTreatmentOpinion());
            // A flag of "1" checks the yes button; any other value checks the no button.
            if(medicalRecord2.getFollowUpFlag().equals("1")){
                huifangYesRadio.setChecked(true);
            }else {
                huifangNoRadio.setChecked(true);
            }
        }
        notarizeButton.setOnClickListener(view12 -> {
            String chiefComplaint = chiefComplaintEdit.getText().toString().trim();
            String symptoms = symptomEdit.getText().toString().trim();
            String presentIllness = medicalHistoryEdit.getText().toString().trim();
            String personalHistory= personalHistoryEdit.getText().toString().trim();
            String familyHistory= familyHistoryEdit.getText().toString().trim();
            String pastHistory= pastHistoryEdit.getText().toString().trim();
            String tcmDiagnosis1= tcmDiagnosisOneEdit.getText().toString().trim();
            String tcmDiagnosis2= tcmDiagnosisTwoEdit.getText().toString().trim();
            String tcmDiagnosis3= tcmDiagnosisThreeEdit.getText().toString().trim();
            String xiyiDiagnosis1= xiyiDiagnosisOneEdit.getText().toString().trim();
            String xiyiDiagnosis2= xiyiDiagnosisTwoEdit.getText().toString().trim();
            String xiyiDiagnosis3= xiyiDiagnosisThreeEdit.getText().toString().trim();
            String treatmentOpinion=disposeOpinionEdit.getText().toString().trim();
            int id=stateGroup.getCheckedRadioButtonId();
            // Any checked id other than the yes button maps to "0"; with nothing checked,
            // getCheckedRadioButtonId returns -1, which also gives "0".
            String treatmentStatus= id==R.id.huifang_yes?"1":"0";
            // clearLegacy is called with the registration id before the new field values are set.
            medicalRecord.clearLegacy(registration.getRegistrationId()+"");
            medicalRecord.setChiefComplaint(chiefComplaint);
            medicalRecord.setSymptoms(symptoms);
            medicalRecord.setPresentIllness(presentIllness);
            medicalRecord.setPersonalHistory(personalHistory);
            medicalRecord.setFamilyHistory(familyHistory);
            medicalRecord.setPastHistory(pastHistory);
            medicalRecord.setTcmDiagnosis1(tcmDiagnosis1);
            medicalRecord.setTcmDiagnosis2(tcmDiagnosis2);
            medicalRecord.setTcmDiagnosis3(tcmDiagnosis3);
            medicalRecord.setWesternDiagnosis1(xiyiDiagnosis1);
            medicalRecord.setWesternDiagnosis2(xiyiDiagnosis2);
            medicalRecord.setWesternDiagnosis3(xiyiDiagnosis3);
            medicalRecord.setTreatmentOpinion(treatmentOpinion);
            medicalRecord.setFollowUpFlag(treatmentStatus);
            // The draft is saved before validation, so the typed text is kept for the next visit
            // even when the submit is refused below.
            ObjectStore.putObject(getContext(),registration.getRegistrationId()+"",medicalRecord);

            // The first TCM diagnosis is the only required field; when it is empty, nothing is
            // sent.
            if(tcmDiagnosis1.equals("")){
                ToastUtil2.show("中医诊断一不能为空!");
            }else {
                // The last argument is always sent as an empty string; the result comes back
                // through onValueReplaced under the matchesChargeCurrency key.
                presenter.loadSetDetails(registration.getRegistrationId()+"",
                        chiefComplaint,
                        symptoms,
                        presentIllness,
                        personalHistory,
                        familyHistory,
                        pastHistory,
                        tcmDiagnosis1,
                        tcmDiagnosis2,
                        tcmDiagnosis3,
                        xiyiDiagnosis1,
                        xiyiDiagnosis2,
                        xiyiDiagnosis3,
                        treatmentOpinion,
                        treatmentStatus,
                        "");
            }

        });

        // The lambdas read the list fields when clicked, so a picker opened before its list has
        // loaded shows the empty initial list.
        zhongyiImage.setOnClickListener(v-> DialogHelper.showItemPicker15(getContext(), prescriptionItems,new CheckItemBinder(this)));
        xiyiImage.setOnClickListener(v->DialogHelper.showItemPicker13(getContext(),examItems,new ItemTextBinder(this)));

        medicalHistoryButton.setOnClickListener(v->{
            // Opens the patient's history using the patient from the arguments.
            ScreenLauncher.openPatient(getContext(),patient);
        });
        cancelButton.setOnClickListener(v->{
            finishActivity();
        });
        loadData();
    }

    @Override
    public boolean onKeyRemoved(final String key) {
        // A failure on any of the three requests shows the shared error state.
        if (presenter.matchesChargeCurrency(key)||listPresenter.matchEmailAddress(key)||listPresenter.matchNickname(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(final String key) {
        if (presenter.matchesChargeCurrency(key)||listPresenter.matchEmailAddress(key)||listPresenter.matchNickname(key)) {
            // Only the state layout is hidden; this screen has no refresh to stop.
            hideStateLayout();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onValueReplaced(final String key, final Object value) {

        if (presenter.matchesChargeCurrency(key)) {
            GenericResponse<List<MedicalRecord>> response = (GenericResponse<List<MedicalRecord>>) value;
            if(response.getResult()!=null){
                // The first result element carries the success flag and the message shown to the
                // user.
                SimpleResponse simpleResponse=response.getResult().get(0);
                if (simpleResponse.isSuccess()) {
                    ToastUtil2.show(simpleResponse.getResultString());
                    Intent intent = new Intent();
                    // On success, the record saved by the last confirm is returned to the calling
                    // activity before this screen closes.
                    intent.putExtra("EXTRA_NAME_RESULT",medicalRecord);
                    ((Activity)getContext()).setResult(Activity.RESULT_OK,intent);
                    finishActivity();
                }else {
                    ToastUtil2.show(simpleResponse.getResultString());
                }
            }else{
                // A null result list is reported as a server failure, and the screen stays open.
                ToastUtil2.show("服务器请求失败!请稍后再试");
            }
            return true;
        }else if(listPresenter.matchNickname(key)){
            GenericResponse<List<DiagnosisRecord>> response = (GenericResponse<List<DiagnosisRecord>>) value;
            // An empty response keeps the previous option list rather than clearing it.
            if(response.getResult().size()>0){
                examItems = response.getResult();
            }
            return true;
        }else if(listPresenter.matchEmailAddress(key)){
            GenericResponse<List<Diagnosis>> response = (GenericResponse<List<Diagnosis>>) value;
            if(response.getResult().size()>0){
                prescriptionItems = response.getResult();
            }
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.see_dor_layout;
    }

    /**
     * The handler and the filter are created here, and loadData and every callback dereference
     * them, so this must run before those are used.
     */
    @Override protected void setupTitleBar() { presenter = new RequestHandler(); presenter.addListener(this);
        listPresenter = new StaffFilter(); listPresenter.addListener(this); }

    @Override protected void loadData() {
        // Both option lists are requested with an empty argument: the first fills
        // prescriptionItems and the second fills examItems.
        listPresenter.loadEmailAddress("");
        listPresenter.loadNickname("");
    }

}
