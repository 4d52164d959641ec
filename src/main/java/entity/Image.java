/*
 * Holds one image as raw bytes in a large-object column and turns them into a Swing icon on
 * demand. Employee refers to it through its ImageID join column.
 */
package entity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.swing.Icon;
import javax.swing.ImageIcon;

@Entity
@Table(name = "image")
public class Image extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ImageID")
    private Integer imageID;
    @Lob
    @Column(name = "Image")
    private byte[] image;

    public Integer getImageID() {
        return imageID;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        byte[] old = this.image;
        this.image = image;
        changeSupport.firePropertyChange("image", old, image);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(imageID);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Image)) {
            return false;
        }
        Image other = (Image) object;
        return imageID == null ? this == other : imageID.equals(other.imageID);
    }

    @Override
    public String toString() {
        return "entity.Image[ imageID=" + imageID + " ]";
    }

    /**
     * Builds a new ImageIcon from the bytes on every call, so repeated calls decode the image
     * again. Returns null when no bytes are stored. ImageIcon can only decode formats the AWT
     * toolkit supports.
     */
    public Icon getImageIcon() {
        return image == null ? null : new ImageIcon(image);
    }
}
