/*
 * Turns a Dashboard and a Tariff list into the notices shown in a problems list and used for
 * pushes. checkProblems first finds a renewal date among the remaining entries, then adds up to
 * four notices in a fixed order: enough balance for the year tariff, renewal within a week without
 * enough balance, low internet, and low calls. A suspended-service notice replaces the last two
 * when no remaining entries exist. Each notice carries HTML app text, shorter push text, the
 * PROBLEM element type, a problem type, the caller's token and an optional holder bean. Any thrown
 * Exception or Error ends the checks silently and returns what was gathered so far.
 */
package com.brasavel.capsule.ui.setting.nextmobile.models.problems_element;

import android.text.format.DateFormat;

import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.ui.setting.nextmobile.models.dashboard.TariffConstants;
import com.brasavel.capsule.ui.setting.nextmobile.models.dashboard.Dashboard;
import com.brasavel.capsule.ui.setting.nextmobile.models.dashboard.Each;
import com.brasavel.capsule.ui.setting.nextmobile.models.dashboard.Groups;
import com.brasavel.capsule.ui.setting.nextmobile.models.tariff.Parameter;
import com.brasavel.capsule.ui.setting.nextmobile.models.tariff.Tariff;
import com.brasavel.capsule.ui.setting.nextmobile.recycler_adapters.NextMobileProblemsRecyclerViewAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Each instance is one list row. Its package-private fields are filled through setters after the
 * no-argument constructor.
 */
public class ProblemElement {

        /**
         * appText holds HTML markup (bold and line breaks) for in-app display, while pushText is a
         * plain one-line summary of the same notice.
         */
        String appText;
        String pushText;
        String token;
        /**
         * Stays null unless checkProblems is given a non-null holder bean.
         */
        HolderBean holderBean;
        NextMobileProblemsRecyclerViewAdapter.ElementType type;
        ProblemTypes problemType;

        public void setToken(String token){
            this.token=token;
        }

        public String getToken(){
            return token;
        }

        public HolderBean getHolderBean() {
            return holderBean;
        }

        public void setHolderBean(HolderBean holderBean) {
            this.holderBean = holderBean;
        }

    public String getAppText() {
        return appText;
    }

        public void setAppText(String text){
            this.appText=text;
        }

        public String getPushText(){
            return pushText;
        }

        public void setPushText(String text){
            this.pushText=text;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        /**
         * checkProblems never sets btnText, so rows built there leave it null.
         */
        String btnText;

        public NextMobileProblemsRecyclerViewAdapter.ElementType getType() {
            return type;
        }

        public void setType(NextMobileProblemsRecyclerViewAdapter.ElementType type) {
            this.type = type;
        }

        public ProblemTypes getProblemType() {
            return problemType;
        }

        public void setProblemType(ProblemTypes problemType) {
            this.problemType = problemType;
        }

        /**
         * checkProblems produces five of these seven values; PROBLEM_1_1 and PROBLEM_1_2 are never
         * assigned in this class.
         */
        public enum ProblemTypes {
            PROBLEM_1_1, PROBLEM_1_2, PROBLEM_1_3,PROBLEM_1_3_1, PROBLEM_1_4,PROBLEM_2_1,PROBLEM_2_2

        }

        /**
         * Delegates with an empty token, so every returned element carries "" as its token.
         */
        public static ArrayList<ProblemElement> checkProblems(Dashboard dashboard, Tariff tariff, HolderBean holderBean){
            return checkProblems(dashboard, tariff, holderBean, "");

        }
        public static ArrayList<ProblemElement> checkProblems(Dashboard dashboard, Tariff tariff, HolderBean holderBean, String token){
            ArrayList<ProblemElement> problemElements = new ArrayList<>();
            // Stays null unless a non-additional renewal entry parses, and while it is null the
            // whole renewal-payment check is skipped.
            Date renDate = null;
            try {
                // A decimal comma is swapped for a point before parsing, so "350,50" becomes
                // 350.5. A null or unparsable balance throws here, and the catch at the end then
                // returns an empty list.
                Double balance = Double.parseDouble(dashboard.getBalance().replace(",", "."));
                String tariffCode = dashboard.getTariff().getCode();
                //проверяем дату обслуживания
                if (dashboard.getRemaining() != null && dashboard.getRemaining().getEach() != null) {
                // Each matching non-additional entry overwrites renDate, so when several match,
                // the last one that parses wins.
                for (Each each : dashboard.getRemaining().getEach()) {
                    // The type is matched case-insensitively against
                    // TariffConstants.RENEWAL_LEBEL.
                    if (each.getType().equalsIgnoreCase(TariffConstants.RENEWAL_LEBEL)) {
                        boolean smsIsEbl = each.getAdditional();
                        if (!smsIsEbl) {

                            // The pattern is year-month-day joined by dashes. A ParseException is
                            // only printed, which leaves renDate at its earlier value.
                            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                renDate = dt.parse(each.getRenewal());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                }

                //проверяем баланс для годового тарифа
                if (balance > 789 && !tariffCode.equals(TariffConstants.CODE_YEAR_TARIFF)) {

                    // The comparison is strict: a balance of exactly 789 adds nothing, but 789.01
                    // on any tariff code other than the year tariff adds this notice.
                    ProblemElement problem1_3_token = new ProblemElement();
                    problem1_3_token.setAppText("<b>Средств на балансе СИМ-карты достаточно для перехода на годовой тариф.</b><br>" +
                            "Он на 30% выгоднее!<br><br>" +
                            "Это можно сделать в Личном Кабинете, в разделе “Тарифы и услуги” бокового меню.");
                    problem1_3_token.setPushText("Средств на балансе СИМ-карты достаточно для перехода на годовой тариф.");
                    problem1_3_token.setType(NextMobileProblemsRecyclerViewAdapter.ElementType.PROBLEM);
                    problem1_3_token.setProblemType(ProblemElement.ProblemTypes.PROBLEM_1_3);
                    problem1_3_token.setToken(token);
                    if (holderBean != null) {
                        problem1_3_token.setHolderBean(holderBean);
                    }
                    problemElements.add(problem1_3_token);
                }

                if (renDate != null) {
                    //проверяем баланс для платных тарифов
                    Double tariffSum = 0.0;
                    // Only the first tariff whose code matches is searched, and the loop stops
                    // there even if no price parameter is found. tariffSum then stays 0.0, which
                    // later blocks the notice.
                    for (Tariff tariffItem : tariff.getTariffs()) {
                        if (tariffItem.getCode().equals(tariffCode)) {
                            for (Parameter parameter : tariffItem.getParameters()) {
                                // The name is lower-cased before matching, so this matches only if
                                // TariffConstants.TARIFF_PAY_VALUE_NAME is lower-case.
                                if (parameter.getName().toLowerCase().contains(TariffConstants.TARIFF_PAY_VALUE_NAME)) {
                                    // The value is parsed the same way as the balance, so "300,00"
                                    // gives 300.0.
                                    tariffSum = Double.parseDouble(parameter.getValue().replace(",", "."));
                                    break;
                                }
                            }
                            break;
                        }
                    }

                    Calendar cal = Calendar.getInstance();
                    Date date = cal.getTime();
                    // Integer division truncates toward zero. A renewal 36 hours ahead gives 1
                    // day, 6.9 days ahead gives 6, and a renewal 2.5 days in the past gives -2.
                    // Past dates therefore still count as fewer than 7 days.
                    long days = ((renDate.getTime()) - (date.getTime()))/(24 * 60 * 60 * 1000);
                    // All three must hold. For example, with 3 days left, a tariff price of 300.0
                    // and a balance of 120.0, the notice is added. A zero price, including a
                    // missing price parameter, never triggers it.
                    if (days < 7 && tariffSum > 0.0 && balance < tariffSum) {
                        ProblemElement problem1_4 = new ProblemElement();

                        // The static format of android.text.format.DateFormat is called through an
                        // instance here. It prints the renewal date day first, with slashes.
                        DateFormat format = new DateFormat();
                        problem1_4.setAppText("<b>Средств на балансе СИМ-карты недостаточно для продления обслуживания.</b><br>" +
                                " Оплата должна произойти " + format.format("dd/MM/yyyy", renDate) + ".<br><br>" +
                                " Пожалуйста, пополните баланс СИМ-карты, чтобы списание произошло по графику и часы не потеряли доступ в Интернет и возможность совершать звонки.");
                        problem1_4.setPushText("Средств на балансе СИМ-карты недостаточно для продления обслуживания.");
                        problem1_4.setType(NextMobileProblemsRecyclerViewAdapter.ElementType.PROBLEM);
                        problem1_4.setToken(token);
                        problem1_4.setProblemType(ProblemElement.ProblemTypes.PROBLEM_1_4);
                        if (holderBean != null) {
                            problem1_4.setHolderBean(holderBean);
                        }
                        problemElements.add(problem1_4);
                    }
                }

                //проверяем баланс интернета и минут


                if (dashboard.getRemaining() != null && dashboard.getRemaining().getEach() != null &&
                        dashboard.getRemaining().getEach().size() != 0) {

                    // When groups is null, neither the internet nor the calls notice is added.
                    // Nothing else is added in its place either, because the suspended notice
                    // belongs to the outer else.
                    if (dashboard.getRemaining().getGroups() != null) {
                        Groups groups = dashboard.getRemaining().getGroups();

                        // The message text states its own megabyte threshold, so it has to be
                        // edited together with TariffConstants.INTERNET_LIMIT to stay consistent.
                        if (groups.getInternet().getRemain() < TariffConstants.INTERNET_LIMIT) {

                            ProblemElement problem2_1 = new ProblemElement();
                            problem2_1.setAppText("<b>Кончается пакет Интернет для СИМ-карты – осталось менее 30 МБ.</b><br> " +
                                    "После исчерпания пакета – тарификация 1₽/МБ.<br><br>" +
                                    "Вы можете приобрести доп.пакет 500 МБ (0.18₽/Мб) для использования до конца текущего месяца обслуживания по тарифу.");
                            problem2_1.setPushText("Кончается пакет Интернет для СИМ-карты – осталось менее 30 МБ. После исчерпания пакета – тарификация 1₽/МБ.");
                            problem2_1.setType(NextMobileProblemsRecyclerViewAdapter.ElementType.PROBLEM);
                            problem2_1.setProblemType(ProblemElement.ProblemTypes.PROBLEM_2_1);
                            problem2_1.setToken(token);
                            if (holderBean != null) {
                                problem2_1.setHolderBean(holderBean);
                            }
                            problemElements.add(problem2_1);


                        }


                        // This check is independent of the internet one, so both notices can
                        // appear together. The minute count written in the text has to track
                        // TariffConstants.CALLS_LIMIT.
                        if (groups.getCalls().getRemain() < TariffConstants.CALLS_LIMIT) {
                            ProblemElement problem2_2 = new ProblemElement();
                            problem2_2.setAppText("<b>Кончается пакет Звонков для СИМ-карты – осталось менее 10 минут.</b><br> " +
                                    "После исчерпания пакета – тарификация 2₽/минута.<br><br>" +
                                    "Вы можете приобрести доп.пакет минут для использования до конца текущего месяца обслуживания по тарифу.");
                            problem2_2.setPushText("Кончается пакет Звонков для СИМ-карты – осталось менее 10 минут. После исчерпания пакета – тарификация 2₽/минута.");
                            problem2_2.setType(NextMobileProblemsRecyclerViewAdapter.ElementType.PROBLEM);
                            problem2_2.setProblemType(ProblemElement.ProblemTypes.PROBLEM_2_2);
                            problem2_2.setToken(token);
                            if (holderBean != null) {
                                problem2_2.setHolderBean(holderBean);
                            }
                            problemElements.add(problem2_2);
                        }
                    }

                } else {
                    // Reached when the remaining block, its entries or the entry list is missing
                    // or empty. This notice is then added after any balance and renewal notices.
                    ProblemElement problem1_3_sub = new ProblemElement();
                    problem1_3_sub.setAppText("<b>Обслуживание СИМ-карты приостановлено, т.к. не была внесена абон.плата!</b><br>" +
                            "Пополните баланс СИМ-карты, чтобы возобновить обслуживание.<br><br>" +
                            "После пополнения баланса сервисы восстановятся автоматически в течение нескольких минут");
                    problem1_3_sub.setPushText("Обслуживание СИМ-карты приостановлено, т.к. не была внесена абон.плата! Пополните баланс СИМ-карты, чтобы возобновить обслуживание.");
                    problem1_3_sub.setType(NextMobileProblemsRecyclerViewAdapter.ElementType.PROBLEM);
                    problem1_3_sub.setToken(token);
                    problem1_3_sub.setProblemType(ProblemElement.ProblemTypes.PROBLEM_1_3_1);
                    if (holderBean != null) {
                        problem1_3_sub.setHolderBean(holderBean);
                    }
                    problemElements.add(problem1_3_sub);
                }

            }catch (Error | Exception e){}

            // After a caught failure, the list still holds the notices added before the throw. For
            // example, a null calls group drops only the calls notice and anything after it.
            return problemElements;
        }
    }
