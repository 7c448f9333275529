/*
 * Gson model for one task record, read from snake_case JSON, together with its conversations and
 * attachments. Fields whose JSON key differs from the Java name carry @SerializedName, and fields
 * whose key matches it carry @Expose. Nested objects map to CustomFields, Attachment and
 * Conversation. Every field has a plain getter and setter that returns or stores the reference as
 * given, with no checks.
 */
package com.brasavel.capsule.ui.setting.freshdesk.models.conversations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TaskWithConversations {
    /**
     * Fields typed Object accept any JSON value: Gson turns a number into a Double, an object into
     * a map and an array into a list, so readers must check the runtime type.
     */
    @SerializedName("association_type")
    private Object associationType;
    /**
     * Starts as null, so a response without cc_emails leaves getCcEmails returning null rather
     * than an empty list; the same holds for fwd_emails and reply_cc_emails.
     */
    @SerializedName("cc_emails")
    private List<Object> ccEmails = null;
    @SerializedName("company_id")
    private Object companyId;
    @Expose
    private ArrayList<Attachment> attachments;
    /**
     * Declared as ArrayList, so Gson creates ArrayList instances, and the setter accepts only that
     * type.
     */
    @Expose
    private ArrayList<Conversation> conversations;

    /**
     * Timestamps such as created_at, due_by, fr_due_by and updated_at stay raw strings; nothing
     * here parses them.
     */
    @SerializedName("created_at")
    private String createdAt;
    /**
     * Maps to the CustomFields class in this package, not the Serializable one in the task
     * package.
     */
    @SerializedName("custom_fields")
    private CustomFields customFields;
    @Expose
    private String description;
    @SerializedName("description_text")
    private String descriptionText;
    @SerializedName("due_by")
    private String dueBy;
    @SerializedName("email_config_id")
    private Object emailConfigId;
    @SerializedName("fr_due_by")
    private String frDueBy;

    /**
     * Boolean wrappers stay null when their key is absent, so unboxing them to boolean would throw
     * a NullPointerException.
     */
    @SerializedName("fr_escalated")
    private Boolean frEscalated;
    @SerializedName("fwd_emails")
    private List<Object> fwdEmails = null;
    @SerializedName("group_id")
    private Object groupId;
    /**
     * id, priority, source and status are Long wrappers: an absent key leaves null, and a JSON
     * number with a fraction fails to parse.
     */
    @Expose
    private Long id;
    @SerializedName("is_escalated")
    private Boolean isEscalated;
    /**
     * Unlike the other due dates, nr_due_by is typed Object, so it may hold a non-string value.
     */
    @SerializedName("nr_due_by")
    private Object nrDueBy;
    @SerializedName("nr_escalated")
    private Boolean nrEscalated;
    @Expose
    private Long priority;
    @SerializedName("product_id")
    private Object productId;
    @SerializedName("reply_cc_emails")
    private List<Object> replyCcEmails = null;
    @SerializedName("requester_id")
    private Long requesterId;
    @SerializedName("responder_id")
    private Long responderId;
    @Expose
    private Long source;
    @SerializedName("source_additional_info")
    private Object sourceAdditionalInfo;
    @Expose
    private Boolean spam;
    @Expose
    private Long status;
    @Expose
    private String subject;
    /**
     * tags and ticket_cc_emails need arrays of strings; the other email lists are List<Object> and
     * accept any element type.
     */
    @Expose
    private List<String> tags;
    @SerializedName("ticket_cc_emails")
    private List<String> ticketCcEmails;
    @SerializedName("to_emails")
    private Object toEmails;
    @Expose
    private Object type;
    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object.
     */
    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<Attachment> attachments) {
        this.attachments = attachments;
    }

    public Object getAssociationType() {
        return associationType;
    }

    public void setAssociationType(Object associationType) {
        this.associationType = associationType;
    }

    public List<Object> getCcEmails() {
        return ccEmails;
    }

    public void setCcEmails(List<Object> ccEmails) {
        this.ccEmails = ccEmails;
    }

    public Object getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Object companyId) {
        this.companyId = companyId;
    }

    /**
     * Null when the JSON has no conversations key.
     */
    public ArrayList<Conversation> getConversations() {
        return conversations;
    }

    public void setConversations(ArrayList<Conversation> conversations) {
        this.conversations = conversations;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Null when custom_fields is absent from the JSON.
     */
    public CustomFields getCustomFields() {
        return customFields;
    }

    public void setCustomFields(CustomFields customFields) {
        this.customFields = customFields;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public String getDueBy() {
        return dueBy;
    }

    public void setDueBy(String dueBy) {
        this.dueBy = dueBy;
    }

    public Object getEmailConfigId() {
        return emailConfigId;
    }

    public void setEmailConfigId(Object emailConfigId) {
        this.emailConfigId = emailConfigId;
    }


    public String getFrDueBy() {
        return frDueBy;
    }

    public void setFrDueBy(String frDueBy) {
        this.frDueBy = frDueBy;
    }

    public Boolean getFrEscalated() {
        return frEscalated;
    }

    public void setFrEscalated(Boolean frEscalated) {
        this.frEscalated = frEscalated;
    }

    public List<Object> getFwdEmails() {
        return fwdEmails;
    }

    public void setFwdEmails(List<Object> fwdEmails) {
        this.fwdEmails = fwdEmails;
    }

    public Object getGroupId() {
        return groupId;
    }

    public void setGroupId(Object groupId) {
        this.groupId = groupId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    /**
     * Null, not false, when is_escalated was missing.
     */
    public Boolean getIsEscalated() {
        return isEscalated;
    }

    public void setIsEscalated(Boolean isEscalated) {
        this.isEscalated = isEscalated;
    }

    public Object getNrDueBy() {
        return nrDueBy;
    }

    public void setNrDueBy(Object nrDueBy) {
        this.nrDueBy = nrDueBy;
    }

    public Boolean getNrEscalated() {
        return nrEscalated;
    }

    public void setNrEscalated(Boolean nrEscalated) {
        this.nrEscalated = nrEscalated;
    }

    /**
     * The priority, source and status codes are stored as numbers; no meaning is attached to them
     * here.
     */
    public Long getPriority() {
        return priority;
    }

    public void setPriority(Long priority) {
        this.priority = priority;
    }

    public Object getProductId() {
        return productId;
    }

    public void setProductId(Object productId) {
        this.productId = productId;
    }

    public List<Object> getReplyCcEmails() {
        return replyCcEmails;
    }

    public void setReplyCcEmails(List<Object> replyCcEmails) {
        this.replyCcEmails = replyCcEmails;
    }

    public Long getRequesterId() {
        return requesterId;
    }

    public void setRequesterId(Long requesterId) {
        this.requesterId = requesterId;
    }

    public Long getResponderId() {
        return responderId;
    }

    public void setResponderId(Long responderId) {
        this.responderId = responderId;
    }

    public Long getSource() {
        return source;
    }

    public void setSource(Long source) {
        this.source = source;
    }

    public Object getSourceAdditionalInfo() {
        return sourceAdditionalInfo;
    }

    public void setSourceAdditionalInfo(Object sourceAdditionalInfo) {
        this.sourceAdditionalInfo = sourceAdditionalInfo;
    }

    public Boolean getSpam() {
        return spam;
    }

    public void setSpam(Boolean spam) {
        this.spam = spam;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Returns the stored list, which may be null.
     */
    public List<String> getTicketCcEmails() {
        return ticketCcEmails;
    }

    public void setTicketCcEmails(List<String> ticketCcEmails) {
        this.ticketCcEmails = ticketCcEmails;
    }

    public Object getToEmails() {
        return toEmails;
    }

    public void setToEmails(Object toEmails) {
        this.toEmails = toEmails;
    }

    /**
     * The value may be null or any JSON type, so callers must check what they get back.
     */
    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Stores the string as given, with no format check.
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
