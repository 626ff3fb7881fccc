/*
 * Static helpers that open bottom sheets: one offers payment choices for a PaymentReceipt, and a
 * set of pickers each show a list of one model type and report the tapped item. Every picker goes
 * through showBottomSheetList with a wrapper ItemListener. The wrapper takes each row label from
 * the item's own getter and passes only onItemSelected on to the caller's listener. As a result,
 * the caller's getItemText is never used, and with a null caller listener a tap reaches no caller
 * code.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.clinic.model.Department;
import app.clinic.model.DepartmentInfo;
import app.clinic.model.Diagnosis;
import app.clinic.model.DiagnosisRecord;
import app.clinic.model.Dosage;
import app.clinic.model.FeeCategory;
import app.clinic.model.JobTitleInfo;
import app.clinic.model.NamedItem;
import app.clinic.model.PaymentReceipt;
import app.clinic.model.PrescriptionRemark;
import app.clinic.model.RoleInfo;
import app.clinic.model.StaffProfile;
import app.clinic.model.StorageLocation;
import app.clinic.model.Supplier;
import app.clinic.model.UnitInfo;
import app.clinic.model.UsageMethod;
import app.clinic.model.UsageMethod2;
import app.manager.SystemInfoManager;
import app.manager.UserManager;

import app.util.ToastUtil2;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.miremex.packet.ui.widget.FriedListView;
import com.miremex.packet.util.net.UrlBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogHelper {
    /**
     * Builds a sheet with four actions; touching outside closes it, and each action closes it
     * after it runs.
     */
    public static void showPayChoice(final Context context, final PaymentReceipt registrationRecord) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_choice_pay, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);

        root.findViewById(R.id.dialog_choice_pay_wx).setOnClickListener(view -> {

            // The dialog_choice_pay_wx action gathers receipt, logged-in user and system values
            // into a string map. A URL is built from that map on the system host and opened
            // together with the receipt. Each number becomes text by concatenating it with "".
            StaffProfile user = UserManager.getInstance().getUser();

            Map<String, String> body = new HashMap<>();

            body.put("pid", registrationRecord.getPrintCount() + "");

            body.put("money", registrationRecord.getMoneySum() + "");

            body.put("yuyue_id", registrationRecord.getRegistrationId() + "");

            body.put("login_id", user.getLoginId() + "");

            body.put("fid", user.getBranchId() + "");

            body.put("sid", SystemInfoManager.getInstance().getSystemKey());

            // cid is always sent as the fixed text "0".
            body.put("cid", "0");

            ScreenLauncher.openUrlDiagnoseResult(context, UrlBuilder.build(SystemInfoManager.getInstance().getSystemHost(), body), registrationRecord);

            dialog.dismiss();
        });

        root.findViewById(R.id.dialog_choice_pay_alpay).setOnClickListener(view -> {

            ToastUtil2.show("支付宝支付开发中...");

            dialog.dismiss();
        });

        root.findViewById(R.id.dialog_choice_pc).setOnClickListener(view -> {

            // This action opens the diagnosis result screen for the receipt directly, without
            // building any URL.
            ScreenLauncher.openDiagnoseResult(context, registrationRecord);

            dialog.dismiss();
        });

        root.findViewById(R.id.dialog_choice_pay_cancel).setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    private static <T> void showBottomSheetList(Context context, List<T> datas, FriedListView.ItemListener<T> listener) {
        // The list view gets the data and the wrapper listener, then a reference to the sheet that
        // holds it, before the sheet is shown.
        FriedListView<T> root = new FriedListView(context);
        root.setDatas(datas);
        root.setOnItemListener(listener);
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        root.setBottomSheetDialog(dialog);
        dialog.show();
    }

    /**
     * UsageMethod rows are labelled by getUsageName, and a tap is passed on only when the caller
     * supplied a listener.
     */
    public static void showItemPicker(final Context context, final List<UsageMethod> data, final FriedListView.ItemListener<UsageMethod> listener) {
        showBottomSheetList(context, data, new FriedListView.ItemListener<UsageMethod>() {

            @Override
            public String getItemText(UsageMethod item) {
                return item.getUsageName();
            }

            @Override
            public void onItemSelected(UsageMethod item) {
                if (listener != null) {
                    listener.onItemSelected(item);
                }
            }

        });
    }


    /**
     * Dosage rows are labelled by getDosageName; any getItemText on the caller's listener is
     * bypassed in favour of this one.
     */
    public static void showItemPicker2(final Context context, final List<Dosage> data, final FriedListView.ItemListener<Dosage> listener) {
        showBottomSheetList(context, data, new FriedListView.ItemListener<Dosage>() {

            @Override
            public String getItemText(Dosage item) {
                return item.getDosageName();
            }

            @Override
            public void onItemSelected(Dosage item) {
                if (listener != null) {
                    listener.onItemSelected(item);
                }
            }

        });
    }

    /**
     * UsageMethod2 rows use getYongfaName as their label text, and selection is passed through
     * unchanged.
     */
    public static void showItemPicker3(final Context context, final List<UsageMethod2> data, final FriedListView.ItemListener<UsageMethod2> listener) {
        showBottomSheetList(context, data, new FriedListView.ItemListener<UsageMethod2>() {

            @Override
            public String getItemText(UsageMethod2 item) {
                return item.getYongfaName();
            }

            @Override
            public void onItemSelected(UsageMethod2 item) {
                if (listener != null) {
                    listener.onItemSelected(item);
                }
            }

        });
    }

    /**
     * Generic over any NamedItem subtype, so one method serves every type with getItemName; T is
     * kept so the caller's listener receives the concrete type.
     */
    public static <T extends NamedItem> void showItemPicker4(final Context context, final List<T> data, final FriedListView.ItemListener<T> listener) {
        showBottomSheetList(context, data, new FriedListView.ItemListener<T>() {

            @Override
            public String getItemText(T item) {
                return item.getItemName();
            }

            @Override
            public void onItemSelected(T item) {
                if (listener != null) {
                    listener.onItemSelected(item);
                }
            }

        });
    }

    /**
     * Department rows are labelled by getDeptName, and the tapped Department is forwarded as is.
     */
    public static void showItemPicker5(final Context context, final List<Department> data, final FriedListView.ItemListener<Department> listener) {
        showBottomSheetList(context, data, new FriedListView.ItemListener<Department>() {

            @Override
            public String getItemText(Department item) {
                return item.getDeptName();
            }

            @Override
            public void onItemSelected(Department item) {
                if (listener != null) {
                    listener.onItemSelected(item);
                }
            }

        });
    }

    /**
     * FeeCategory rows are labelled by getFeeClassName, and the tapped category is forwarded as
     * is.
     */
    public static void showItemPicker6(final Context context, final List<FeeCategory> data,
                                       final FriedListView.ItemListener<FeeCategory> listener) {
        showBottomSheetList(context, data, new FriedListView.ItemListener<FeeCategory>() {

            @Override
            public String getItemText(FeeCategory item) {
                return item.getFeeClassName();
            }

            @Override
            public void onItemSelected(FeeCategory item) {
                if (listener != null) {
                    listener.onItemSelected(item);
                }
            }

        });
    }

    /**
     * Decoction method picker labelled by name.
     */
    public static void showItemPicker7(final Context context, final List<DepartmentInfo> data,
                                       final FriedListView.ItemListener<DepartmentInfo> listener) {
        // DepartmentInfo rows are labelled by getItemName, the same getter name that
        // showItemPicker4 relies on through NamedItem.
        showBottomSheetList(context, data, new FriedListView.ItemListener<DepartmentInfo>() {

            @Override
            public String getItemText(DepartmentInfo item) {
                return item.getItemName();
            }

            @Override
            public void onItemSelected(DepartmentInfo item) {
                if (listener != null) {
                    listener.onItemSelected(item);
                }
            }

        });
    }

    /**
     * StorageLocation rows are labelled by getKufangName, the same text StoreSelectDialog shows
     * for its rows.
     */
    public static void showItemPicker8(final Context context, final List<StorageLocation> data,
                                       final FriedListView.ItemListener<StorageLocation> listener) {
        showBottomSheetList(context, data, new FriedListView.ItemListener<StorageLocation>() {

            @Override
            public String getItemText(StorageLocation item) {
                return item.getKufangName();
            }

            @Override
            public void onItemSelected(StorageLocation item) {
                if (listener != null) {
                    listener.onItemSelected(item);
                }
            }

        });
    }

    /**
     * Supplier rows are labelled by getSupplierName.
     */
    public static void showItemPicker9(final Context context, final List<Supplier> data, final FriedListView.ItemListener<Supplier> listener) {
        showBottomSheetList(context, data, new FriedListView.ItemListener<Supplier>() {

            @Override
            public String getItemText(Supplier item) {
                return item.getSupplierName();
            }

            @Override
            public void onItemSelected(Supplier item) {
                if (listener != null) {
                    listener.onItemSelected(item);
                }
            }

        });
    }

    /**
     * PrescriptionRemark rows are labelled by getRemarkName.
     */
    public static void showItemPicker10(final Context context, final List<PrescriptionRemark> data, final FriedListView.ItemListener<PrescriptionRemark> listener) {
        showBottomSheetList(context, data, new FriedListView.ItemListener<PrescriptionRemark>() {

            @Override
            public String getItemText(PrescriptionRemark item) {
                return item.getRemarkName();
            }

            @Override
            public void onItemSelected(PrescriptionRemark item) {
                if (listener != null) {
                    listener.onItemSelected(item);
                }
            }

        });
    }

    /**
     * RoleInfo rows are labelled by getRoleName.
     */
    public static void showItemPicker11(final Context context, final List<RoleInfo> data, final FriedListView.ItemListener<RoleInfo> listener) {
        showBottomSheetList(context, data, new FriedListView.ItemListener<RoleInfo>() {

            @Override
            public String getItemText(RoleInfo item) {
                return item.getRoleName();
            }

            @Override
            public void onItemSelected(RoleInfo item) {
                if (listener != null) {
                    listener.onItemSelected(item);
                }
            }

        });
    }

    /**
     * UnitInfo rows are labelled by getUnitName.
     */
    public static void showItemPicker12(final Context context, final List<UnitInfo> data, final FriedListView.ItemListener<UnitInfo> listener) {
        showBottomSheetList(context, data, new FriedListView.ItemListener<UnitInfo>() {

            @Override
            public String getItemText(UnitInfo item) {
                return item.getUnitName();
            }

            @Override
            public void onItemSelected(UnitInfo item) {
                if (listener != null) {
                    listener.onItemSelected(item);
                }
            }

        });
    }

    /**
     * DiagnosisRecord rows use getXiyiDinogist as their label.
     */
    public static void showItemPicker13(final Context context, final List<DiagnosisRecord> data, final FriedListView.ItemListener<DiagnosisRecord> listener) {
        showBottomSheetList(context, data, new FriedListView.ItemListener<DiagnosisRecord>() {

            @Override
            public String getItemText(DiagnosisRecord item) {
                return item.getXiyiDinogist();
            }

            @Override
            public void onItemSelected(DiagnosisRecord item) {
                if (listener != null) {
                    listener.onItemSelected(item);
                }
            }

        });
    }

    /**
     * JobTitleInfo rows are labelled by getJobTitleName.
     */
    public static void showItemPicker14(final Context context, final List<JobTitleInfo> data, final FriedListView.ItemListener<JobTitleInfo> listener) {
        showBottomSheetList(context, data, new FriedListView.ItemListener<JobTitleInfo>() {

            @Override
            public String getItemText(JobTitleInfo item) {
                return item.getJobTitleName();
            }

            @Override
            public void onItemSelected(JobTitleInfo item) {
                if (listener != null) {
                    listener.onItemSelected(item);
                }
            }

        });
    }

    /**
     * Diagnosis rows are labelled by getDiagnosisName.
     */
    public static void showItemPicker15(final Context context, final List<Diagnosis> data, final FriedListView.ItemListener<Diagnosis> listener) {
        showBottomSheetList(context, data, new FriedListView.ItemListener<Diagnosis>() {

            @Override
            public String getItemText(Diagnosis item) {
                return item.getDiagnosisName();
            }

            @Override
            public void onItemSelected(Diagnosis item) {
                if (listener != null) {
                    listener.onItemSelected(item);
                }
            }

        });
    }
}
